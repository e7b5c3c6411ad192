/*
 * Carries one merged search result, an organization with its name, address, distance, logo, ids,
 * follow status and labels, between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR lets the framework
 * rebuild single instances and arrays.
 */
package com.tallania.jht.modules.sys.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MergeSearchBean implements Parcelable {

    public String organName;
    public String address;
    public int distance;
    public String companyName;
    public String logo;
    public int organId;
    public String organDesc;
    public String titleName;
    public String shopId;
    public int followStatus;
    public List<String> label;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.organName);
        dest.writeString(this.address);
        dest.writeInt(this.distance);
        dest.writeString(this.companyName);
        dest.writeString(this.logo);
        dest.writeInt(this.organId);
        dest.writeString(this.organDesc);
        dest.writeString(this.titleName);
        dest.writeString(this.shopId);
        // label is written before followStatus and the reading constructor follows that order; a
        // parcel carries no field names, so any mismatch shifts every later value.
        dest.writeStringList(this.label);
        dest.writeInt(this.followStatus);
    }

    public MergeSearchBean() {
    }

    protected MergeSearchBean(Parcel in) {
        this.organName = in.readString();
        this.address = in.readString();
        this.distance = in.readInt();
        this.companyName = in.readString();
        this.logo = in.readString();
        this.organId = in.readInt();
        this.organDesc = in.readString();
        this.titleName = in.readString();
        this.shopId = in.readString();
        // createStringArrayList returns null when writeStringList wrote a null list, so label may
        // be null after unparceling.
        this.label = in.createStringArrayList();
        this.followStatus = in.readInt();
    }

    public static final Creator<MergeSearchBean> CREATOR = new Creator<MergeSearchBean>() {
        @Override
        public MergeSearchBean createFromParcel(Parcel source) {
            return new MergeSearchBean(source);
        }

        @Override
        public MergeSearchBean[] newArray(int size) {
            return new MergeSearchBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
