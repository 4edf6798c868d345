// Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout, 2.x): a small replacement written from the app's calls.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
