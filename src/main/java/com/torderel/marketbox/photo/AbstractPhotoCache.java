/*
 * Base for photo caches that hold a list of photo entries, a context and an anti-aliased paint.
 * Subclasses fill in photos and context. deletePhotoFiles then uses both to remove each entry's
 * cached JPEG from the pictureCache storage directory.
 */
package com.torderel.marketbox.photo;

import android.content.Context;
import android.graphics.Paint;

import com.torderel.marketbox.model.TakePhotoModel;
import com.torderel.marketbox.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public abstract class AbstractPhotoCache implements PhotoSurfaceHandler {


    protected Context context;
    protected Paint paint;
    /**
     * Package-private so subclasses in this package can assign it. It stays null until a subclass
     * fills it.
     */
    ArrayList<TakePhotoModel> photos;


    public AbstractPhotoCache() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Does nothing unless both photos and context have been set. For tsn "A1" and a photo named
     * "IDCARDPRE", the file looked for is A1_IDCARDPRE.jpg inside the pictureCache directory.
     */
    public void deletePhotoFiles(String tsn) {
        if (photos != null && context != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < photos.size(); i++) {
                sb.append(File.separator)
                .append(tsn)
                .append("_")
                .append(photos.get(i).getPhotoName())
                .append(".jpg");
                // Errors are caught per photo, so a failure on one file does not stop deletion of
                // the rest.
                try {
                    File photoFile = new File(FileUtils.getStorageDir(context, "pictureCache/")
                            .getPath(), sb.toString());
                    if (photoFile.exists()) {
                        photoFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Resets the builder for the next photo; without this, each file name would be
                // appended to the previous one.
                sb.setLength(0);
            }
        }
    }
}
