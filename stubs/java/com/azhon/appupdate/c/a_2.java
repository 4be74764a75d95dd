// Stand-in for AppUpdate 2's OnButtonClickListener (com.azhon.appupdate.c.a_2), kept under the name
// the code uses: told which update-dialog button was pressed.
package com.azhon.appupdate.c;

public interface a_2 {
    void a(int id);
}
