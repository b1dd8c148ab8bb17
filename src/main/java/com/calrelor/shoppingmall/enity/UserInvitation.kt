package com.calrelor.shoppingmall.enity

import com.calrelor.shoppingmall.base.BaseBean

/** The user's invitation record; the server sends none. */
class UserInvitation : BaseBean()
