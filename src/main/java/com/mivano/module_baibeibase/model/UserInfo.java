/*
 * Holds one user's account profile and balances as raw strings and can be passed between Android
 * components through Parcel. Balance getters do not return the stored string: most pass it through
 * BigDecimalUtil.toFloat, and getWithdraw reformats it with BigDecimal. Status fields hold "1"/"0"
 * style flags, and the boolean helpers read them as true only for the exact string "1". The Parcel
 * constructor and writeToParcel move all 26 fields in one fixed order, and only the raw stored
 * strings are parceled, never the formatted getter output.
 */
package com.mivano.module_baibeibase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syritix.guess.sdk.utils.BigDecimalUtil;

import java.math.BigDecimal;

/**
 * The fields signing, consumptionBalance, exchangeBalance, totalExchangeBalance and shiyiBalance
 * are public, so callers can assign them directly without the setters. They are still parceled
 * like the private ones.
 */
public class UserInfo implements Parcelable{

    private String customerNo; // 会员编号
    private String customerStatus;
    private String customerType;
    private String mobile; // 手机号
    /**
     * Kept exactly as received. getMoneyBalance formats it on every read instead of storing a
     * formatted copy.
     */
    private String moneyBalance;
    private String orgId;
    private String recommenderId;
    private String userPicture; // 头像url

    /**
     * getWithdraw parses this with new BigDecimal, so it must hold a numeric string. A null value
     * throws NullPointerException, and text such as "abc" throws NumberFormatException.
     */
    private String withdraw;
    /**
     * hasFundPwd reads this field as a flag, and setHasFundPwd writes "1" or "0" into it.
     * setFundPassword stores any string unchanged, and hasFundPwd treats anything other than "1"
     * as false.
     */
    private String fundPassword;
    /*
         signing = 0
         1：已缴纳交易保证金
         0：尚未缴纳交易保证金
         */
    public String signing; // 是否缴纳保证金
    private String supAcctId;
    /**
     * This is the flag that isFirstTrade reads. getIsSign returns the same raw value.
     */
    private String isSign; // 是否向交易商银行缴纳保证金(冻结) 1：是 0：否
    /**
     * isAutonym reads this flag, and getSignTxt uses isAutonym to choose its label.
     */
    private String realnameVerification; // 实名认证  1:是 0：否
    private String realName;





    /*
    * 实名认证交易商绑定的交易商
    * */
    private String agentName;
    private String agentImage;






    /**
     * The label comes only from isAutonym: "1" in realnameVerification gives "已实名", and any other
     * value, including null, gives "实名".
     */
    public String getSignTxt() {
      return   isAutonym() ? "已实名":"实名";
    }

    /*
    *  返回 是否实名认证 true--已实名认证  false --- 待实名认证
    * */
    public boolean isAutonym(){
        // Calling equals on the literal makes the check null-safe. null, "0", "true" and " 1" all
        // return false.
        return "1".equals(realnameVerification);
    }



    public boolean isFirstTrade() {
        // This is true only when isSign is exactly "1". The check does not touch signing, which is
        // the field isSigned reads.
        return  "1".equals(isSign);
    }


    /*
     * 消费统计 消费金
     * */
    public String consumptionBalance;

    /*
    * 交易统计 交易金
    * */
    public String exchangeBalance;


    /*
    * 交易统计 截止至目前总交易金
    * */
    public String totalExchangeBalance;

    /*
    * 保证金池 体验金
    * */
    public String shiyiBalance;








    /*
     * 交易商剩余授权额度
     * */
    private String exchangeEmpowermentBalance;


    /*
    * 通兑金
    * */
    private String passCardBalance;




    // 总额
    private String totalBalance;

    // 冻结额
    private String freezingAmount;

    // 商城金
    private String mallAccountBalance;

    public UserInfo() {
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMoneyBalance() {
        // The stored raw string goes through BigDecimalUtil.toFloat on every call. The other
        // balance getters follow the same pattern, except getWithdraw.
        return BigDecimalUtil.toFloat(moneyBalance);
    }

    public void setMoneyBalance(String moneyBalance) {
        this.moneyBalance = moneyBalance;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRecommenderId() {
        return recommenderId;
    }

    public void setRecommenderId(String recommenderId) {
        this.recommenderId = recommenderId;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }


    public String getWithdraw() {
        // toPlainString drops exponent notation, so a stored "1E+3" comes back as "1000". There is
        // no null check here, unlike the flag helpers.
        return new BigDecimal(withdraw).toPlainString();
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    public String getConsumptionBalance() {
        return BigDecimalUtil.toFloat(consumptionBalance);
    }

    public void setConsumptionBalance(String consumptionBalance) {
        this.consumptionBalance = consumptionBalance;
    }

    public String getExchangeBalance() {
        return BigDecimalUtil.toFloat(exchangeBalance);
    }

    public void setExchangeBalance(String exchangeBalance) {
        this.exchangeBalance = exchangeBalance;
    }

    public String getTotalExchangeBalance() {
        return BigDecimalUtil.toFloat(totalExchangeBalance);
    }

    public void setTotalExchangeBalance(String totalExchangeBalance) {
        this.totalExchangeBalance = totalExchangeBalance;
    }

    public String getShiyiBalance() {
        return BigDecimalUtil.toFloat(shiyiBalance);
    }

    public void setShiyiBalance(String shiyiBalance) {
        this.shiyiBalance = shiyiBalance;
    }

    public String getSigning() {
        return signing;
    }

    public void setSigning(String signing) {
        this.signing = signing;
    }

    public String getFundPassword() {
        return fundPassword;
    }

    public void setFundPassword(String fundPassword) {
        this.fundPassword = fundPassword;
    }

    public String getSupAcctId() {
        return supAcctId;
    }

    public void setSupAcctId(String supAcctId) {
        this.supAcctId = supAcctId;
    }

    public String getExchangeEmpowermentBalance() {
        return BigDecimalUtil.toFloat(exchangeEmpowermentBalance);
    }

    public void setExchangeEmpowermentBalance(String exchangeEmpowermentBalance) {
        this.exchangeEmpowermentBalance = exchangeEmpowermentBalance;
    }

    public String getPassCardBalance() {
        return BigDecimalUtil.toFloat(passCardBalance);
    }

    public void setPassCardBalance(String passCardBalance) {
        this.passCardBalance = passCardBalance;
    }

    public String getTotalBalance() {
        return BigDecimalUtil.toFloat(totalBalance);
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public String getFreezingAmount() {
        return BigDecimalUtil.toFloat(freezingAmount);
    }

    public void setFreezingAmount(String freezingAmount) {
        this.freezingAmount = freezingAmount;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getMallAccountBalance() {
        return BigDecimalUtil.toFloat(mallAccountBalance);
    }

    public void setMallAccountBalance(String mallAccountBalance) {
        this.mallAccountBalance = mallAccountBalance;
    }


    public String getRealnameVerification() {
        return realnameVerification;
    }

    public void setRealnameVerification(String realnameVerification) {
        this.realnameVerification = realnameVerification;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentImage() {
        return agentImage;
    }

    public void setAgentImage(String agentImage) {
        this.agentImage = agentImage;
    }

    /**
     * The fields are read in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    protected UserInfo(Parcel in) {
        customerNo = in.readString();
        customerStatus = in.readString();
        customerType = in.readString();
        mobile = in.readString();
        moneyBalance = in.readString();
        orgId = in.readString();
        recommenderId = in.readString();
        userPicture = in.readString();
        withdraw = in.readString();
        consumptionBalance = in.readString();
        exchangeBalance = in.readString();
        totalExchangeBalance = in.readString();
        shiyiBalance = in.readString();
        signing = in.readString();
        fundPassword = in.readString();
        supAcctId = in.readString();
        exchangeEmpowermentBalance = in.readString();
        passCardBalance = in.readString();
        totalBalance = in.readString();
        freezingAmount = in.readString();
        isSign = in.readString();
        mallAccountBalance = in.readString();
        realnameVerification = in.readString();
        realName = in.readString();
        agentName = in.readString();
        agentImage = in.readString();
    }
    public boolean isSigned(){
        // This reads the public signing field. A value set directly on the field or through
        // setSigning counts only if it equals "1".
        return "1".equals(signing);
    }
    public boolean hasFundPwd() {
        return "1".equals(fundPassword);
    }
    public void setHasFundPwd(boolean hasFundPwd) {
        // Maps the boolean to the same "1"/"0" flag that hasFundPwd checks. setHasFundPwd(true)
        // followed by hasFundPwd() returns true.
        fundPassword = hasFundPwd ? "1" : "0";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay identical to the reads in the Parcel constructor, since Parcel
        // strings carry no field names.
        dest.writeString(customerNo);
        dest.writeString(customerStatus);
        dest.writeString(customerType);
        dest.writeString(mobile);
        dest.writeString(moneyBalance);
        dest.writeString(orgId);
        dest.writeString(recommenderId);
        dest.writeString(userPicture);
        dest.writeString(withdraw);
        dest.writeString(consumptionBalance);
        dest.writeString(exchangeBalance);
        dest.writeString(totalExchangeBalance);
        dest.writeString(shiyiBalance);
        dest.writeString(signing);
        dest.writeString(fundPassword);
        dest.writeString(supAcctId);
        dest.writeString(exchangeEmpowermentBalance);
        dest.writeString(passCardBalance);
        dest.writeString(totalBalance);
        dest.writeString(freezingAmount);
        dest.writeString(isSign);
        dest.writeString(mallAccountBalance);
        dest.writeString(realnameVerification);
        dest.writeString(realName);
        dest.writeString(agentName);
        dest.writeString(agentImage);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors or other special
        // objects.
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild UserInfo from a Parcel. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of nulls for the
     * framework to fill.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
