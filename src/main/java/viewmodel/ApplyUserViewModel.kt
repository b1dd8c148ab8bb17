/*
 * Two view models share the applicant endpoints. The edit screen posts true into a separate
 * LiveData for each action, so its observer can tell add, update and delete apart. The list screen
 * loads all applicants and posts the id it deleted, so that row can be dropped.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import com.calrelor.shoppingmall.base.BaseViewModel
import com.calrelor.shoppingmall.databinding.ActivityApplyUserListBinding
import com.calrelor.shoppingmall.databinding.ActivityEditApplyUserBinding
import com.calrelor.shoppingmall.enity.ApplyUserBean

/** Adds, edits or deletes one of the applicants a company user names on orders. */
class ApplyUserViewModel : BaseViewModel<ActivityEditApplyUserBinding>() {
    val result = MutableLiveData<Any>()
    val updateResult = MutableLiveData<Any>()
    val deleteResult = MutableLiveData<Any>()

    fun addApplyUser(phone: String, name: String) {
        request(call = { addApplicant(name, phone) }) { result.value = true }
    }

    fun updateApplyUser(id: Int?, phone: String, name: String) {
        // A null id is sent as 0, here and in deleteApplyUser.
        request(call = { updateApplicant(id ?: 0, name, phone) }) { updateResult.value = true }
    }

    fun deleteApplyUser(id: Int?) {
        request(call = { deleteApplicant(id ?: 0) }) { deleteResult.value = true }
    }
}

/** The applicants to choose from; one can be deleted from the list. */
class ApplyUserListViewModel : BaseViewModel<ActivityApplyUserListBinding>() {
    val list = MutableLiveData<List<ApplyUserBean>>()
    val deleted = MutableLiveData<Int>()

    fun loadApplyUsers() {
        // A null data field becomes an empty list, so the observer never receives null.
        request(call = { loadApplicants() }) { list.value = it.data.orEmpty() }
    }

    fun deleteApplyUser(id: Int) {
        request(call = { deleteApplicant(id) }) { deleted.value = id }
    }
}
