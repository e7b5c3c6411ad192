// Stand-in for the PictureSelector library's PictureConfig (com.luck.picture.lib.config): the
// request code that the picker's result comes back with.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;
}
