/*
 * Exposes one mutable static string that labels the app version.
 */
package com.lansalin.jdapp.global;

public class Version {
    public static String VersionTime = "V2.0.3 2018-09-29";

}
