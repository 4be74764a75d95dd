/*
 * Holds the file path of one picked image. It is Serializable so it can be written as serialized
 * Java data.
 */
package live.feiyu.app.publishfriend.model;

import java.io.Serializable;

/**
 * 发动态时选中的一张图片
 */
public class ImageItem implements Serializable {
    public String sourcePath;
}
