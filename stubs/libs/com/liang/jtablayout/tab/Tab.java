// Stand-in for JTabLayout's tab type (com.liang.jtablayout.tab.Tab).
package com.liang.jtablayout.tab;

public interface Tab {
    int getPosition();

    Tab setTitle(CharSequence title);

    void select();
}
