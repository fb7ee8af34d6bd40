package com.fenronia.feng.bean;

/**
 * The latest app version as the server describes it.
 */
public class UpdateInformation {
    /**
     * version_code is the number that orders versions. version_name is only its label.
     */
    private int version_code;
    private String version_name;
    /**
     * Address of the apk.
     */
    private String url;
    private String explain;
    /**
     * Whether the update must be installed.
     */
    private boolean force;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }

    public String getExplain() {
        return explain;
    }

    public boolean isForce() {
        return force;
    }
}
