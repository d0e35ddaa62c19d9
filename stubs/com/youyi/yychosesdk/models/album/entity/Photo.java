// Stand-in for the yychosesdk picture entity: the path of a picked or taken picture.
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
