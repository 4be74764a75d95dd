// Stand-in for VerCodeEditText's VerificationAction (obfuscated as com.jkb.vcedittext.b_2), which holds
// the listener a_2 (OnVerificationCodeChangedListener): a(text, start, before, count) on every change,
// a(text) once all figures are in.
package com.jkb.vcedittext;

public interface b_2 {
    interface a_2 {
        void a(CharSequence s, int start, int before, int count);

        void a(CharSequence s);
    }
}
