/*
 * The one-argument constructor leaves iconName null, for an entry known only by its component;
 * both fields stay mutable.
 */
package com.mh.xiaomilauncher.model;

/**
 * One entry of an icon pack's appfilter.xml: the component it themes and the drawable name to use.
 */
public class XMLParserObj {
    public String pkgName;
    public String iconName;

    public XMLParserObj(String pkgName) {
        this.pkgName = pkgName;
    }

    public XMLParserObj(String pkgName, String iconName) {
        this.pkgName = pkgName;
        this.iconName = iconName;
    }
}
