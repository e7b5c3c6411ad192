/*
 * Holds either an int image value or a File, depending on which constructor built it; the other
 * field stays at 0 or null.
 */
package com.tallania.jht.modules.my.entity;

import java.io.File;
import java.io.Serializable;

public class ImageBean implements Serializable {

    private File files;

    public File getFiles() {
        return files;
    }

    public void setFiles(File files) {
        this.files = files;
    }

    private int image;

    /**
     * Declaring these constructors removes the implicit no-argument one, so every instance needs
     * an int or a File.
     */
    public ImageBean(int image) {
        this.image = image;
    }

    public ImageBean(File files) {
        this.files = files;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
