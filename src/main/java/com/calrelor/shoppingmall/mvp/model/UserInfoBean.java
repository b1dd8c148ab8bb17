/*
 * User profile response that combines extended device and invitation data, base account data and a
 * list of order counts. isBindCode reports whether an invitation code is present, and it also
 * copes with a missing extension record.
 */
package com.calrelor.shoppingmall.mvp.model;

import android.text.TextUtils;

import com.calrelor.shoppingmall.base.BaseBean;

import java.util.List;

public class UserInfoBean extends BaseBean {

    public UserExtBean userExt;
    public UserBaseBean userBase;
    public List<Integer> orderCounts;

    public boolean isBindCode() {
        // Returns false when userExt is null or its invitationCode is null or empty; any non-empty
        // text counts as bound, even whitespace only.
        return userExt != null && !TextUtils.isEmpty(userExt.invitationCode);
    }

    public static class UserExtBean extends BaseBean {

        public int uid;
        public String idfa;
        public String idfv;
        public String deviceId;
        public String deviceName;
        public String vendorName;
        public String osName;
        public String osVersion;
        public String clientVersion;
        public String clientName;
        public String invitationCode;
        public boolean invitationUser;
        public String extend1;
        public String extend2;
        public String extend3;
        public String createdTime;
        public int createdId;
        public String createdName;
        public String updatedTime;
        public int updatedId;
        public String updatedName;
    }

    public static class UserBaseBean extends BaseBean {

        public int uid;
        public String userName;
        public String nickName;
        public String mobile;
        /**
         * These four fields are typed Object, so their runtime type has to be checked before any
         * cast.
         */
        public Object birthday;
        public Object gender;
        public Object face;
        public Object email;
        public int status;
    }
}
