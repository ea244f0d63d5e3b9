/*
 * Backs the photo picker by querying the media store for JPEG and PNG images, grouping them into
 * folders by parent directory, and sending the all-photos list and the folder list to
 * SelectPhotoActivity. It also launches the camera into a temporary file, hands the capture back
 * when the result arrives, and toggles the selection counter. photoFolders and mTmpFile are state
 * shared across calls. loadFolder indexes the list built by loadAllPhoto, and resultHandler relies
 * on the file created by showCamera.
 */
package com.gn.app.custom.common.view.photo.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.gn.app.custom.R;
import com.gn.app.custom.common.utls.FileUtils;
import com.gn.app.custom.common.view.photo.model.CommentsImgMarkDBModel;
import com.gn.app.custom.common.view.photo.model.PhotoFolder;
import com.gn.app.custom.common.view.photo.model.PhotoImage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import sky.Background;
import sky.BackgroundType;
import sky.core.SKYActivity;
import sky.core.SKYBiz;
import sky.core.SKYHelper;

public class SelectPhotoBiz extends SKYBiz<SelectPhotoActivity> {

    private File mTmpFile;
    /**
     * Column order matters, because loadAllPhoto refers to columns by index: 0 path, 1 name, 2
     * date added, 3 MIME type, 4 size.
     */
    String[] IMAGE_PROJECTION = new String[]{//查询图片需要的数据列
            MediaStore.Images.Media.DATA,//图片的真实路径
            MediaStore.Images.Media.DISPLAY_NAME,//图片的显示名称
            MediaStore.Images.Media.DATE_ADDED,//图片的添加时间
            MediaStore.Images.Media.MIME_TYPE,//图片的类型
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID};
    /**
     * Fills the two MIME placeholders of the selection, in order.
     */
    String[] SELECTION_ARGS = new String[]{"image/jpeg", "image/png"};

    /**
     * Folder list in display order. loadAllPhoto puts the all-photos folder first, then the draft
     * folder if any, then directory folders in the order they were first met.
     */
    ArrayList<PhotoFolder> photoFolders = new ArrayList<>();

    public ConcurrentHashMap<String, List<CommentsImgMarkDBModel>> map = new ConcurrentHashMap<>();

    String path;
    String name;

    long poiId;
    long destinationId;

    int type;

    @Override
    protected void initBiz(Bundle bundle) {
        super.initBiz(bundle);
        // getInt yields 0 if the launch bundle carries no type.
        type = bundle.getInt(SelectPhotoActivity.KEY_TYPE);
    }

    /**
     * 返回手机所有图片
     */
    @Background(BackgroundType.WORK)
    public void loadAllPhoto(Bundle bundle) {

        ArrayList<String> defaultSelectedList = null;
        if (bundle != null){
            defaultSelectedList = bundle.getStringArrayList(SelectPhotoActivity.EXTRA_DEFAULT_SELECTED_LIST);
        }

        //加载所有图片
        String selectionSize = IMAGE_PROJECTION[4];
        // The selection reads as _size>0 AND (mime_type=? OR mime_type=?), so zero-byte entries
        // and other formats are skipped, and rows come newest first.
        String selectionMiMe = IMAGE_PROJECTION[3] + "=? ";
        selectionMiMe += " OR " + IMAGE_PROJECTION[3] + "=? ";
        String order = IMAGE_PROJECTION[2] + " DESC";

        ContentResolver contentResolver = SKYHelper.getInstance().getContentResolver();

        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                selectionSize + ">0 AND (" + selectionMiMe + ")", SELECTION_ARGS, order);

        List<PhotoImage> photoImageList = new ArrayList<>();
        List<String> deleteImagePaths = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));

                PhotoImage image = null;
                // Rows whose file no longer exists are left out of every list.
                if (fileExist(path)) {
                    image = new PhotoImage(path, name, dateTime);
                    photoImageList.add(image);
                }

                // Default paths the media store knows are noted here, even when the file is gone,
                // so only the remaining paths become draft images below.
                if (defaultSelectedList != null){

                    if (defaultSelectedList.size() > 0 && defaultSelectedList.indexOf(path) != -1){
                        deleteImagePaths.add(path);
                    }
                }


                File parentFile = new File(path).getParentFile();
                // The grouping key is the parent directory's absolute path; only existing images
                // with an existing parent are grouped.
                if (image != null && parentFile != null && parentFile.exists()) {
                    String folderPath = parentFile.getAbsolutePath();
                    PhotoFolder folder = getFolderByPath(folderPath);
                    if (folder == null) {
                        folder = new PhotoFolder();
                        folder.name = parentFile.getName();
                        folder.path = folderPath;
                        // Rows arrive newest first, so a folder's cover is its newest image.
                        folder.cover = image;

                        List<PhotoImage> photoImages = new ArrayList<>();
                        photoImages.add(image);
                        folder.images = photoImages;
                        photoFolders.add(folder);


                        // Each new folder gets a camera tile at index 0, so its real images start
                        // at index 1.
                        PhotoImage cameraImage = new PhotoImage("", "", 0);
                        cameraImage.type = PhotoImage.TYPE_CAMERA;
                        folder.images.add(0, cameraImage);


                    } else {
                        folder.images.add(image);
                    }
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        PhotoFolder photoFolder = new PhotoFolder();

        //设定默认选择
        photoFolder.name = "相机胶卷";

        // The all-photos cover is index 1 of the first directory folder, its newest image behind
        // the camera tile. Any such folder holds at least two entries, so the size check passes
        // whenever one exists.
        if (photoFolders.size() > 0 && photoFolders.get(0).images.size() > 0) {
            photoFolder.cover = photoFolders.get(0).images.get(1);
        }

        // This is the same list object as photoImageList, so the draft images and camera tile
        // added below also reach setInitData.
        photoFolder.images = photoImageList;


        if (defaultSelectedList != null){
            // Example: defaults [a, b], with only a found in the store, leave tempList [b]; b
            // becomes a draft image with an empty name and zero time.
            ArrayList<String> tempList = new ArrayList<>(defaultSelectedList);
            tempList.removeAll(deleteImagePaths);
            if (tempList.size() > 0){
                List<PhotoImage> defaultImageList = new ArrayList<>();
                for (String s : tempList) {
                    PhotoImage image = new PhotoImage(s, "" , 0);
                    defaultImageList.add(image);
                }


                PhotoFolder defalutFold = new PhotoFolder();
                defalutFold.name = SKYHelper.getInstance().getString(R.string.draft_img);
                defalutFold.cover = defaultImageList.get(0);
                defalutFold.images = defaultImageList;

                // The draft folder goes to the front before the all-photos folder is inserted, so
                // it ends up second.
                photoFolders.add(0, defalutFold);
                photoFolder.images.addAll(defaultImageList);
                // The camera tile is added to the draft list only after addAll, so the all-photos
                // list does not get a second tile.
                PhotoImage cameraImage = new PhotoImage("", "", 0);
                cameraImage.type = PhotoImage.TYPE_CAMERA;
                defaultImageList.add(0, cameraImage);
            }
        }

        // Final order: photoFolders is [all photos, draft if any, directory folders], and the
        // all-photos images are [camera, store images newest first, drafts].
        PhotoImage cameraImage = new PhotoImage("", "", 0);
        cameraImage.type = PhotoImage.TYPE_CAMERA;
        photoFolder.images.add(0, cameraImage);
        photoFolders.add(0, photoFolder);

        ui().setInitData(photoImageList, photoFolders, defaultSelectedList);

    }


    /**
     * A size of zero or less hides the counter and disables finish.
     */
    public void setSelectCount(int size) {
        if (size > 0) {
            ui().showSelectCount(size);
        } else {
            ui().hideSelectCount();
        }
    }

    public void showCamera(SKYActivity hostActivity) {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Goes on only when some app can handle the capture intent; otherwise a toast is shown.
        if (cameraIntent.resolveActivity(SKYHelper.getInstance().getPackageManager()) != null) {
            // Create the File where the photo should go

            try {
                mTmpFile = FileUtils.createTmpFile(hostActivity);
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (mTmpFile != null && mTmpFile.exists()) {
                // Below Android 7.0 a file Uri is passed directly. From 7.0 on, file Uris handed
                // to another app are rejected, so the path is inserted into the media store and
                // its content Uri is passed instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                    // The result returns through the activity's onActivityResult into
                    // resultHandler, matched by REQUEST_CAMERA.
                    hostActivity.startActivityForResult(cameraIntent, SelectPhotoActivity.REQUEST_CAMERA);
                } else {//Android7.0以上,通过媒体库获取Uri
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                    Uri uri = hostActivity.getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    hostActivity.startActivityForResult(cameraIntent, SelectPhotoActivity.REQUEST_CAMERA);
                }
            } else {
                SKYHelper.toast().show(R.string.camera_out_file);
            }
        } else {
            SKYHelper.toast().show(R.string.not_camera);
        }
    }

    public void resultHandler(int requestCode, int resultCode, Intent data) {
        if (requestCode == SelectPhotoActivity.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (mTmpFile != null) {
                    // Built from the temp file's path, name and length.
                    PhotoImage image = new PhotoImage(mTmpFile.getPath(), mTmpFile.getName(), mTmpFile.length());
                    ui().notifySystemPhoto(image, mTmpFile);
                }

            } else {
                // On cancel or failure the temp file is deleted once, and mTmpFile is cleared
                // when the delete succeeds.
                if (mTmpFile != null && mTmpFile.exists()) {
                    boolean success = mTmpFile.delete();
                    if (success) {
                        mTmpFile = null;
                    }
                }
            }
        }
    }

    public void loadFolder(int item) {
        // item indexes photoFolders, the same list and order given to the folder adapter; an index
        // outside it throws.
        PhotoFolder photoFolder = photoFolders.get(item);
        ui().setFolderData(photoFolder);
    }

    public void deletePhotoByPosition(int currentItem) {

        ui().deletePhotoByPosition(currentItem);
    }


    /**
     * Returns the map itself, so callers share it with this biz.
     */
    public ConcurrentHashMap<String, List<CommentsImgMarkDBModel>> getMarkMap() {
        return map;
    }


    /**
     * The list is not read; the screen is closed.
     */
    public void next(ArrayList<String> arrayList) {
        ui().close();
    }

    /**
     * 根据图片路径获取图片文件夹
     */
    private PhotoFolder getFolderByPath(String path) {
        // Linear scan in list order; TextUtils.equals treats two nulls as equal.
        for (PhotoFolder folder : photoFolders) {
            if (TextUtils.equals(folder.path, path)) {
                return folder;
            }


        }
        return null;
    }
    private boolean fileExist(String path) {
        // A null or empty path counts as missing.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return file.exists();
        }
        return false;
    }

    /**
     * Launch type read in initBiz.
     */
    public int getType() {
        return type;
    }

    public void close() {
        ui().close();
    }
}
