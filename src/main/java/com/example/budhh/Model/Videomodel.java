/*
 * Holds a video's title, image string and URL string, each set in the constructor and returned
 * unchanged by its own getter.
 */
package com.example.budhh.Model;

public class Videomodel {
    String title,img;
    String video_url;

    public Videomodel(String title, String img, String video_url) {
        this.title = title;
        this.img = img;
        this.video_url = video_url;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getVideo_url() {
        return video_url;
    }
}
