/*
 * Holds one image mark's data: its position in pixels and as scales, a dimension id, mark and
 * place names, a style code, an address and tag names.
 */
package com.gn.app.custom.common.view.photo.model;

import java.util.List;

public class CommentsImgMarkDBModel {
    Long id;
    Long cid;
    private float pxX;
    private float pxY;
    private float scaleX;
    private float scaleY;
    private long dimensionId;
    private String markName;
    private String poiName;
    private int style;
    private String poiAddress;
    private List<String> tagNameList;

}
