/** Stand-in for ImagePicker's SelectionManager: the picker's selection of image paths, cleared with removeAll(). */
package com.lcw.library.imagepicker.manager;

import java.util.ArrayList;
import java.util.List;

public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();
    private final List<String> selectImagePaths = new ArrayList<>();

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    public void removeAll() {
        selectImagePaths.clear();
    }
}
