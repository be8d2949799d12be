/*
 * Holds the more-apps answer as Gson fills it. The top-level DATA array becomes a list of DATum
 * entries, and each entry keeps four string fields named by their SerializedName keys. Gson sets
 * the private fields directly, so the getters only read what parsing left. A key missing from an
 * entry leaves its field null, and a missing DATA array makes getDATA() return null.
 */
package com.sybenor.glitchvideomaker.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The more-apps server's answer: {"DATA":[{"ID":…,"Name":…,"PackageName":…,"Icon":…}]}.
 */
public class MoreAppList {
    @SerializedName("DATA")
    private List<DATum> dATA;

    public List<DATum> getDATA() {
        return dATA;
    }

    public static class DATum {
        @SerializedName("Icon")
        private String icon;
        @SerializedName("ID")
        private String iD;
        @SerializedName("Name")
        private String name;
        @SerializedName("PackageName")
        private String packageName;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
