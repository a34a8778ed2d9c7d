/*
 * Groups position details by sicode, keeping only open rows, and caches the cost and profit/loss
 * of each group and of the whole list. The constructor drives the work: divideByCate builds the
 * groups, calculateTotalPositionCost makes each group add up its details' figures, and
 * calculateProfitLossCount fills each group's volume and adds up the group profits. Groups hold
 * the same PositionDetail objects as the input list, so a group's setCurrentPoints also writes the
 * new price into the caller's objects. The two model totals are computed once and are not
 * refreshed by later price updates.
 */
package com.soltatec.gamblingdaily.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PositionModel {

    /**
     * A Parcelable bucket for one sicode. Its volume, profit/loss and cost fields are cached sums
     * that change only when calculateVolumeCount or calculateProfitLoss runs.
     */
    public static class PositionDetailCate implements Parcelable {
        private Float volumeCount;//一个类别的持仓手数之和
        private Double profitLossCount;//一个类别的持仓手总盈亏
        private String scode;//标的代码
        private String sname;//标的名称
        private String currentPoints;//即时行情的currnet值
        private Double positionCost;//头寸成本

        public Double getPositionCost() {
            return positionCost;
        }

        public void setPositionCost(Double positionCost) {
            this.positionCost = positionCost;
        }

        private ArrayList<PositionDetail> positionDetailList;


        /**
         * positionCost is not set here, so getPositionCost returns null until calculateProfitLoss
         * runs on a non-empty list.
         */
        public PositionDetailCate() {
            this.volumeCount = 0.0f;
            this.profitLossCount = 0.0;
            this.scode = null;
            this.sname = null;
            this.currentPoints = "0";
            this.positionDetailList = new ArrayList<>();
        }


        /**
         * On an empty list the cached values stay as they were. Example: details with profit/loss
         * 3.0 and -1.0 and costs 20.0 and 15.0 give a profit/loss of 2.0 and a cost of 35.0.
         */
        public void calculateProfitLoss() {
            if (positionDetailList.size() >= 1) {
                Double profitLossCount = 0.0;
                double positionCost = 0.0;
                for (PositionDetail positionDetail : positionDetailList) {
                    profitLossCount += positionDetail.getProfitLoss();
                    positionCost += positionDetail.getPositionCost();
                }

                setProfitLossCount(profitLossCount);
                setPositionCost(positionCost);
            }
        }

        /**
         * Adds up the boxed Float volumes. A null volume throws NullPointerException, and an empty
         * list keeps the previous count.
         */
        public void calculateVolumeCount() {
            if (positionDetailList.size() > 0) {
                Float volumCount = 0.0f;
                for (PositionDetail positionDetail : positionDetailList) {
                    volumCount += positionDetail.getVolume();
                }

                setVolumeCount(volumCount);
            }
        }

        public String getScode() {
            return scode;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public Float getVolumeCount() {
            return volumeCount;
        }

        /**
         * This setter is private, so the count can only come from calculateVolumeCount.
         */
        private void setVolumeCount(Float volumeCount) {
            this.volumeCount = volumeCount;
        }

        public Double getProfitLossCount() {
            return profitLossCount;
        }

        public void setProfitLossCount(Double profitLossCount) {
            this.profitLossCount = profitLossCount;
        }

        public ArrayList<PositionDetail> getPositionDetailList() {
            return positionDetailList;
        }

        public void setPositionDetailList(ArrayList<PositionDetail> positionDetailList) {
            this.positionDetailList = positionDetailList;
        }

        public String getCurrentPoints() {
            return currentPoints;
        }

        /**
         * Every detail in the group gets the new price as its bapoint before profit/loss and cost
         * are added up again. Volume and the owning PositionModel's totals are left unchanged.
         * Passing "0" or an empty string makes every detail's profit/loss 0.0.
         */
        public void setCurrentPoints(String currentPoints) {
            this.currentPoints = currentPoints;
            //更新持仓明细的currentPoints
            for (PositionDetail positionDetail : positionDetailList) {
                positionDetail.setBapoint(currentPoints);
            }

            calculateProfitLoss(); //更新之后重新获取一次
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the reads in the Parcel constructor below. writeTypedList
            // pairs with createTypedArrayList and PositionDetail.CREATOR.
            dest.writeString(this.scode);
            dest.writeString(this.sname);
            dest.writeString(this.currentPoints);
            dest.writeValue(this.volumeCount);
            dest.writeValue(this.profitLossCount);
            dest.writeValue(this.positionCost);
            dest.writeTypedList(this.positionDetailList);
        }

        protected PositionDetailCate(Parcel in) {
            this.scode = in.readString();
            this.sname = in.readString();
            this.currentPoints = in.readString();
            this.volumeCount = (Float) in.readValue(Float.class.getClassLoader());
            this.profitLossCount = (Double) in.readValue(Double.class.getClassLoader());
            this.positionCost = (Double) in.readValue(Double.class.getClassLoader());
            this.positionDetailList = in.createTypedArrayList(PositionDetail.CREATOR);
        }

        public static final Creator<PositionDetailCate> CREATOR = new Creator<PositionDetailCate>() {
            @Override
            public PositionDetailCate createFromParcel(Parcel source) {
                return new PositionDetailCate(source);
            }

            @Override
            public PositionDetailCate[] newArray(int size) {
                return new PositionDetailCate[size];
            }
        };
    }

    private List<PositionDetail> mPositionDetailList; //持仓明细
    private Double mTotalPositionCost = 0.0;//总仓数成本
    private Double mTotalProfitLoss = 0.0;//总盈亏
    private List<PositionDetailCate> mPositionDetailCateList = new ArrayList<>();//持仓类别
    /**
     * Serves as a set of distinct codes, since each key equals its value. HashMap iteration order
     * is unspecified, so groups do not follow the input order.
     */
    private Map<String, String> mMapCate = new HashMap<>();//辅助持仓类别


    public PositionModel(List<PositionDetail> positionDetailList) {
        mPositionDetailList = positionDetailList;
        // divideByCate must run first, since both calculations only walk the groups it builds. On
        // null or empty input no groups exist and both totals stay 0.0. The cost pass also works
        // out each group's profit/loss, so it runs before the total profit/loss is summed.
        divideByCate(); //根据标的代码分类
        calculateTotalPositionCost();//计算持仓成本
        calculateProfitLossCount(); //计算总的盈亏
    }

    public List<PositionDetailCate> getPositionDetailCateList() {
        return mPositionDetailCateList;
    }

    /**
     * 根据标的代码分类
     */
    private void divideByCate() {
        if (mPositionDetailList != null && mPositionDetailList.size()>0 ) {
            for (PositionDetail positionDetail : mPositionDetailList) {
                String sicode = positionDetail.getSicode();
                if (!mMapCate.containsKey(sicode)) {
                    mMapCate.put(sicode, sicode);
                }
            }

            //根据标的代码分类
            for (String s : mMapCate.values()) {
                PositionDetailCate positionDetailCate = new PositionDetailCate();
                for (PositionDetail positionDetail : mPositionDetailList) {
                    if (positionDetail.getSicode().equals(s) && positionDetail.isHandling()) {
                        // Code and name are set again for every matching detail, so the last
                        // match's sname is kept.
                        positionDetailCate.setScode(positionDetail.getSicode());
                        positionDetailCate.setSname(positionDetail.getSname());
                        positionDetailCate.getPositionDetailList().add(positionDetail);
                    }
                }

                //只保存具有持仓的类别
                if (positionDetailCate.getPositionDetailList().size() > 0) {
                    mPositionDetailCateList.add(positionDetailCate);
                }
            }

        }
    }


    /**
     * 计算总的盈亏
     */
    private void calculateProfitLossCount() {
        // Besides adding up profits, this pass is where the constructor fills each group's volume
        // count. With no groups the total keeps its initial 0.0.
        if (mPositionDetailCateList.size() > 0) {
            double totalProfitLoss = 0.0;
            for (PositionDetailCate positionDetailCate : mPositionDetailCateList) {
                //计算每个类别的手数
                positionDetailCate.calculateVolumeCount();
                totalProfitLoss += positionDetailCate.getProfitLossCount();
            }

            mTotalProfitLoss = totalProfitLoss;
        }
    }

    /**
     * 计算持仓成本
     */
    private void calculateTotalPositionCost() {
        if (mPositionDetailCateList.size() > 0) {
            double totalPositionCost = 0.0;
            for (PositionDetailCate positionDetailCate : mPositionDetailCateList) {
                positionDetailCate.calculateProfitLoss();
                totalPositionCost += positionDetailCate.getPositionCost();
            }

            mTotalPositionCost = totalPositionCost;
        }
    }

    /**
     * Fixed at construction: a later setCurrentPoints on a group does not update it, and the same
     * holds for getTotalProfitLoss.
     */
    public Double getTotalPositionCost() {
        return mTotalPositionCost;
    }

    public Double getTotalProfitLoss() {
        return mTotalProfitLoss;
    }
}
