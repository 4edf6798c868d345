// Stand-in for AndroidPicker's County (cn.qqtheme.framework, 1.5.x): a small replacement written from the app's calls.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
