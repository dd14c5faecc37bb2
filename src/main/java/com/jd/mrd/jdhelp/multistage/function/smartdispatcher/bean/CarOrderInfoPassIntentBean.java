/*
 * Carries a car order's selection state (chosen order and goods counts, chosen volume, order id
 * list, choice flag, list position and group number) as an Android Parcelable, so it can be put
 * into an Intent and rebuilt on the other side. writeToParcel and the Parcel constructor must
 * handle the fields in the same sequence. CREATOR is what the platform calls to rebuild single
 * instances and arrays.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CarOrderInfoPassIntentBean implements Parcelable {

    private int choiceOrderNum;
    private int choiceGoodsNum;
    private String carOrderId;
    private ArrayList<String> orderList;
    private boolean isChoice;
    private int position;
    private double choiceVolume;
    private String groupNo;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getChoiceOrderNum() {
        return choiceOrderNum;
    }

    public void setChoiceOrderNum(int choiceOrderNum) {
        this.choiceOrderNum = choiceOrderNum;
    }

    public int getChoiceGoodsNum() {
        return choiceGoodsNum;
    }

    public void setChoiceGoodsNum(int choiceGoodsNum) {
        this.choiceGoodsNum = choiceGoodsNum;
    }

    public String getCarOrderId() {
        return carOrderId;
    }

    public void setCarOrderId(String carOrderId) {
        this.carOrderId = carOrderId;
    }

    /**
     * Creates an empty list on first access, so callers can add to it directly. This matters after
     * unparcelling, because a null list written by writeStringList comes back as null from
     * createStringArrayList.
     */
    public ArrayList<String> getOrderList() {
        if (orderList == null) {
            orderList = new ArrayList<String>();
        }
        return orderList;
    }

    public void setOrderList(ArrayList<String> orderList) {
        this.orderList = orderList;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public double getChoiceVolume() {
        return choiceVolume;
    }

    public void setChoiceVolume(double choiceVolume) {
        this.choiceVolume = choiceVolume;
    }

    public CarOrderInfoPassIntentBean() {
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.choiceOrderNum);
        dest.writeInt(this.choiceGoodsNum);
        dest.writeDouble(this.choiceVolume);
        dest.writeString(this.carOrderId);
        dest.writeStringList(this.orderList);
        // The boolean is stored as a single byte, 1 or 0, and read back as true for any non-zero
        // byte.
        dest.writeByte(this.isChoice ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
        dest.writeString(this.groupNo);
    }

    protected CarOrderInfoPassIntentBean(Parcel in) {
        this.choiceOrderNum = in.readInt();
        this.choiceGoodsNum = in.readInt();
        this.choiceVolume = in.readDouble();
        this.carOrderId = in.readString();
        this.orderList = in.createStringArrayList();
        this.isChoice = in.readByte() != 0;
        this.position = in.readInt();
        this.groupNo = in.readString();
    }

    public static final Creator<CarOrderInfoPassIntentBean> CREATOR = new Creator<CarOrderInfoPassIntentBean>() {
        @Override
        public CarOrderInfoPassIntentBean createFromParcel(Parcel source) {
            return new CarOrderInfoPassIntentBean(source);
        }

        @Override
        public CarOrderInfoPassIntentBean[] newArray(int size) {
            return new CarOrderInfoPassIntentBean[size];
        }
    };
}
