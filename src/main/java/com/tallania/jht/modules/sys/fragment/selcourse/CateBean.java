package com.tallania.jht.modules.sys.fragment.selcourse;

/**
 * One course category of the filter (POST /goods/cate). It comes through BeanCallBack's parser,
 * so it has setters as well.
 */
public class CateBean {

    /**
     * id is 0 when the server omits it.
     */
    private int id;
    private String cateName;
    /**
     * Client state only: whether the category is selected in the filter.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * checked is not sent by the server; every newly parsed category starts as false.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
