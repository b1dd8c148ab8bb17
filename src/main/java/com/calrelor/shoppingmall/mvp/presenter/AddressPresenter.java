/*
 * Loads the user's address list and groups it by city. It can also move addresses in the current
 * location's city to the front before handing the list to the AddressView. getAddressList fetches
 * the data and runs it through getList, which regroups the list in place. findAllClientConnections
 * is a separate in-place sort by city. The only shared input is the static
 * LocationConfig.cityName, read when the response arrives.
 */
package com.calrelor.shoppingmall.mvp.presenter;

import android.text.TextUtils;

import com.calrelor.shoppingmall.base.BaseLoadingView;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseObserver;
import com.calrelor.shoppingmall.base.BasePresenter;
import com.calrelor.shoppingmall.mvp.model.AddressBean;
import com.calrelor.shoppingmall.mvp.view.AddressView;

import f.l.a.a.LocationConfig;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddressPresenter extends BasePresenter<AddressView> {
    public AddressPresenter(AddressView baseView) {
        super(baseView);
    }


    /**
     * Sorts the caller's own list in place by city using Chinese-locale collation, so the caller
     * sees the new order in that list; nothing is returned.
     */
    public void findAllClientConnections(List<AddressBean> linkmanlist) {
        //根据Collator定义比较规则
        final Comparator<Object> com = Collator.getInstance(Locale.CHINA);
        //进行集合排序
        Collections.sort(linkmanlist, (o1, o2) -> com.compare(o1.city, o2.city));
    }

    public void getAddressList(int page, boolean isChoose) {
        LinkedHashMap parm = getParm();
        parm.put("current", page);
        // The page size is 10000, against 10 for the other paged calls in these presenters.
        parm.put("size", 10000);
        // The cast requires the view to implement BaseLoadingView; otherwise a ClassCastException
        // is thrown when getAddressList is called.
        addDisposable(api.getAddressList(parm), new BaseObserver<BaseModel<List<AddressBean>>>(( BaseLoadingView ) baseView, getBaseView().getVisibility()) {
            @Override
            public void onSuccess(BaseModel<List<AddressBean>> model) {
                List<AddressBean> datas = getList(model.getData());
                if (isChoose) {
                    // 当前城市的地址排在前面
                    List<AddressBean> all = new ArrayList<>();
                    List<AddressBean> mine = new ArrayList<>();
                    List<AddressBean> other = new ArrayList<>();
                    for (AddressBean bean : datas) {
                        // A bean matches when its city equals cityName plus the 市 suffix, e.g.
                        // cityName A matches city A市. TextUtils.equals also accepts a null city.
                        // Each partition keeps the city-grouped order produced by getList.
                        if (TextUtils.equals(bean.city, LocationConfig.cityName + "市")) {
                            mine.add(bean);
                        } else {
                            other.add(bean);
                        }
                    }
                    all.addAll(mine);
                    all.addAll(other);
                    getBaseView().getAddressList(all);
                } else {
                    getBaseView().getAddressList(datas);
                }

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Groups addresses by city in the order each city first appears, keeping the original order
     * within each city. For example, cities [A, B, A, C] become [A, A, B, C]. It clears and
     * refills the same list it was given and returns that list, so a null list throws at the loop.
     */
    public List<AddressBean> getList(List<AddressBean> data) {
        Map<String, List<AddressBean>> listMap = new LinkedHashMap<>(); //city 做key,使用list集合装载对应城市的地址。
        for (AddressBean o : data) {
            if (listMap.containsKey(o.city)) {//存在则添加列表
                listMap.get(o.city).add(o);
            } else { //否则新建一个列表
                List<AddressBean> list = new ArrayList<>();
                list.add(o);
                listMap.put(o.city, list);
            }
        }

        data.clear();// 重置结果list.
        // 遍历map的所有value值 即为分组后的列表。
        for (List<AddressBean> loginfos : listMap.values()) data.addAll(loginfos);
        return data;
    }
}
