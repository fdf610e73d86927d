package com.evletra.dohrainbow.Device;

/**
 * One video: id orders the list, name is the YouTube video id and the thumbnail's cache file name,
 * tag the title shown, path the thumbnail address. Rows read back from DataBase have no id.
 */
public class videoInfo {
    public String id, name, tag, path;

    public videoInfo(String id, String name, String tag, String path) {
        this.id = id;
        this.name = name;
        this.tag = tag;
        this.path = path;
    }

    public videoInfo(String name, String tag, String path) {
        this(null, name, tag, path);
    }
}
