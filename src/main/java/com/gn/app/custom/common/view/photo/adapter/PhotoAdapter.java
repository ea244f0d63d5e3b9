/*
 * Drives a photo-picker grid in which each cell is either an image or a camera tile, and the type
 * field chooses multi-select or single-select mode. In multi-select mode, tapping an image toggles
 * it in mSelectedImages, and a tap is refused once three images are chosen. Every change reports
 * the new count to SelectPhotoBiz. In single-select mode, a tap closes the picker and opens an
 * image screen for that path. The camera tile asks SelectPhotoBiz to open the camera, and
 * addCameraImage inserts the resulting photo at position 1.
 */
package com.gn.app.custom.common.view.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gn.app.custom.R;
import com.gn.app.custom.common.view.iinterface.ITip;
import com.gn.app.custom.common.view.photo.model.PhotoImage;
import com.gn.app.custom.common.view.photo.view.AutionImageActivity;
import com.gn.app.custom.common.view.photo.view.CropImageActivity;
import com.gn.app.custom.common.view.photo.view.SelectPhotoBiz;
import com.gn.app.custom.common.view.photo.view.SquaredImageView;
import com.gn.app.custom.view.mine.AuActionBiz;
import com.gn.app.custom.view.mine.MineBiz;

import java.util.ArrayList;

import sky.core.SKYActivity;
import sky.core.SKYHelper;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

public class PhotoAdapter extends SKYRVAdapter<PhotoImage,PhotoAdapter.ItemHolder> implements ITip {
  // 选择图片
  public static final int TYPE_SELECT_PHOTO = 1;
  // 选择单张图片
  public static final int TYPE_SELECT_SINGLE_PHOTO = 2;
  /**
   * The selection mode, TYPE_SELECT_PHOTO or TYPE_SELECT_SINGLE_PHOTO. bindData and onItem read it
   * on every call, so a change made through setType affects later binds and taps.
   */
  int type;

  public void setType(int type) {
    this.type = type;
  }

  /**
   * Selected images in pick order. Taps keep each entry's number equal to its index plus one, and
   * bindData shows that number as the badge text.
   */
  private ArrayList<PhotoImage> mSelectedImages = new ArrayList<>();

  public PhotoAdapter(SKYActivity skyActivity, int type) {
    super(skyActivity);
    this.type = type;
  }

  @Override public ItemHolder newViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_comments, viewGroup, false);
    return new ItemHolder(view);
  }

  class ItemHolder extends SKYHolder<PhotoImage> {

    @BindView(R.id.siv_image)
    SquaredImageView sivImage;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.tv_check_item)
    TextView tvCheckItem;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;

    public ItemHolder(View view) {
      super(view);
    }

    /**
     * Shows or hides cell parts by item kind. A selected image gets its pick number, the
     * highlighted circle and the mask; an unselected image gets a blank plain circle and no mask.
     */
    @Override public void bindData(PhotoImage photoImage, int i) {
      switch (photoImage.type) {
        case PhotoImage.TYPE_IMAGE:
          ivCamera.setVisibility(View.GONE);
          sivImage.setVisibility(View.VISIBLE);
          switch (PhotoAdapter.this.type) {
            case TYPE_SELECT_PHOTO:
              tvCheckItem.setVisibility(View.VISIBLE);
              if (mSelectedImages.contains(photoImage)) {
                tvCheckItem.setText(String.valueOf(photoImage.number));
                tvCheckItem.setBackgroundResource(R.drawable.shape_circle_yellow_stroke);
                mask.setVisibility(View.VISIBLE);
              } else {
                tvCheckItem.setText("");
                tvCheckItem.setBackgroundResource(R.drawable.shape_circle_stroke);
                mask.setVisibility(View.GONE);
              }
              break;
            case TYPE_SELECT_SINGLE_PHOTO:
              tvCheckItem.setVisibility(View.GONE);
              break;
          }
          // thumbnail(0.1f) shows a version at one tenth of the size while the full image loads.
          Glide.with(sivImage.getContext()).load(photoImage.path).thumbnail(0.1f).into(sivImage);
          break;
        case PhotoImage.TYPE_CAMERA:
          ivCamera.setVisibility(View.VISIBLE);
          tvCheckItem.setVisibility(View.GONE);
          sivImage.setVisibility(View.GONE);
          mask.setVisibility(View.GONE);
          break;
      }
    }

    @OnClick(R.id.sf_item) public void onItem() {
      // The position is read at tap time, so it reflects any inserts made since the cell was
      // bound.
      PhotoImage photoImage  = getItem(getAdapterPosition());
      switch (photoImage.type) {
        case PhotoImage.TYPE_IMAGE:
          switch (PhotoAdapter.this.type) {
            case TYPE_SELECT_PHOTO:
              updateCount(photoImage, getAdapterPosition());
              break;
            case TYPE_SELECT_SINGLE_PHOTO:
              // Closes the picker, then picks the next screen by which biz currently exists. If
              // AuActionBiz exists, AutionImageActivity opens; otherwise, if MineBiz exists,
              // CropImageActivity opens. If neither exists, nothing opens.
              SelectPhotoBiz biz = biz(SelectPhotoBiz.class);
              biz.close();
              if (SKYHelper.isExist(AuActionBiz.class)) {
                AutionImageActivity.intent(photoImage.path);
              } else if (SKYHelper.isExist(MineBiz.class)) {
                CropImageActivity.intent(photoImage.path);
              }
              break;
          }
          break;
        case PhotoImage.TYPE_CAMERA:
          SelectPhotoBiz biz = biz(SelectPhotoBiz.class);
          biz.showCamera(PhotoAdapter.this.activity());
          break;
      }
    }
  }

  // 设置选择的图片
  public void setDefaultSelected(ArrayList<String> resultList) {
    // A null or empty list leaves the selection unchanged.
    if (resultList == null || resultList.size() < 1) {
      return;
    }

    // 添加入选择的集合
    int number = 1;
    for (String path : resultList) {
      PhotoImage image = getImageByPath(path);
      if (image != null) {
        image.number = number++;
        mSelectedImages.add(image);
      }
    }
    // Passing null to updateCount only reports the count and toggles nothing.
    if (mSelectedImages.size() > 0) {
      // 通知数据变化
      notifyDataSetChanged();
      // 通知图片数量变化
      updateCount(null, 0);
    }
  }

  // 获取选择的集合
  public ArrayList<String> getSelectData() {
    ArrayList<String> arrayList = new ArrayList<>();
    for (PhotoImage item : mSelectedImages) {
      arrayList.add(item.path);
    }
    return arrayList;
  }

  // 添加到位置1
  public void addCameraImage(PhotoImage photoImage) {
    // In multi-select mode the inserted photo is also selected as if it were tapped, so it is
    // refused when three images are already chosen.
    add(1, photoImage);
    if (type == TYPE_SELECT_PHOTO) {
      updateCount(photoImage, 1);
    }
  }

  // 更新数量
  private void updateCount(PhotoImage photoImage, int position) {
    // A null image skips the toggle, so only the count is pushed.
    if (photoImage != null) {
      selectImages(photoImage, position);
    }
    biz(SelectPhotoBiz.class).setSelectCount(mSelectedImages.size());
    biz(SelectPhotoBiz.class).setSelectCount(mSelectedImages.size());
  }

  @Override public void onTip(int id) {

  }

  // 删除出掉某一项
  public void deleteSelect(int position) {
    // position indexes the selection list, not the grid.
    PhotoImage photoImage = mSelectedImages.get(position);
    if (photoImage != null) {
      int index = mSelectedImages.indexOf(photoImage);
      // Decrements this entry and every later one, then resets this entry to 0. For example,
      // removing the second of 1, 2, 3 leaves 1 and 2, because the old 3 becomes 2.
      for (int i = index; i < mSelectedImages.size(); i++) {
        mSelectedImages.get(i).number--;
      }
      photoImage.number = 0;
      mSelectedImages.remove(photoImage);
      // A full refresh is needed because the badge numbers of other selected cells changed too.
      notifyDataSetChanged();
      biz(SelectPhotoBiz.class).setSelectCount(mSelectedImages.size());
      biz(SelectPhotoBiz.class).setSelectCount(mSelectedImages.size());
    }
  }

  // 选择图片操作
  private void selectImages(PhotoImage photoImage, int position) {
    if (mSelectedImages.contains(photoImage)) {// 判断是否已经存在集合中
      int index = mSelectedImages.indexOf(photoImage);
      for (int i = index; i < mSelectedImages.size(); i++) {
        mSelectedImages.get(i).number--;
      }
      photoImage.number = 0;
      mSelectedImages.remove(photoImage);
      // Removing an entry renumbers the later picks, so every cell is redrawn.
      notifyDataSetChanged();
    } else {// 未在集合中
      // Refuses a fourth pick: with 3 already chosen, size() > 2 shows a toast and nothing else
      // changes.
      if (mSelectedImages.size() > 2) {
        SKYHelper.toast().show("最多3张");
        return;
      }
      // The new pick takes the next number; for example, the third pick gets 3. Only this cell
      // changed, so only its position is redrawn.
      photoImage.number = mSelectedImages.size() + 1;
      mSelectedImages.add(photoImage);
      notifyItemChanged(position);
    }
  }

  private PhotoImage getImageByPath(String path) {
    // A linear search that ignores case in paths and returns the first match. It returns null when
    // there is no match or the list is empty.
    if (getItems() != null && getItems().size() > 0) {
      for (PhotoImage image : getItems()) {
        if (image.path.equalsIgnoreCase(path)) {
          return image;
        }
      }
    }
    return null;
  }

}
