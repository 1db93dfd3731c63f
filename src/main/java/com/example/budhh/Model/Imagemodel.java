/*
 * Holds one image string, set at construction and read back through its getter.
 */
package com.example.budhh.Model;

public class Imagemodel {

    String image;

    public Imagemodel(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
