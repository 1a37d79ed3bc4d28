/*
 * Holds a display title and an image file path, both changeable; Egi_FolderActivity builds one per
 * file, using the file name without its extension as the title.
 */
package egi.curvetext.photoeditor;

public class ImageItem {
    private String imagePath;

    private String title;
    public ImageItem(String title,  String imagePath) {
        super();
        this.title = title;
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
