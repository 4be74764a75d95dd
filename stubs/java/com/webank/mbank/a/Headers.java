// Stand-in for OkHttp's Headers as the OCR SDK shades it (com.webank.mbank.a): header names and values in order;
// a() is size, a(int) name, b(int) value and a(String) the last value of a name.
package com.webank.mbank.a;

public final class Headers {
    private final String[] namesAndValues;

    private Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public static Headers of(String... namesAndValues) {
        return new Headers(namesAndValues.clone());
    }

    public int a() {
        return namesAndValues.length / 2;
    }

    public String a(int index) {
        return namesAndValues[index * 2];
    }

    public String b(int index) {
        return namesAndValues[index * 2 + 1];
    }

    public String a(String name) {
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < a(); i++) {
            result.append(a(i)).append(": ").append(b(i)).append('\n');
        }
        return result.toString();
    }
}
