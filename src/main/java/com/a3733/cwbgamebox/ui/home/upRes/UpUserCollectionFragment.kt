/*
 * Paged list of an uploader's collections, built on UpCollectionListFragment. The user id travels
 * through the "id" argument from newInstance to readArguments, and getCollections requests one
 * page per call through GameApi. It feeds the results to the shared adapter and list view and
 * advances page only after a successful reply.
 */
package com.a3733.cwbgamebox.ui.home.upRes

import android.os.Bundle
import app.api.ApiCallback
import app.api.GameApi
import com.a3733.cwbgamebox.ui.home.UpCollectionListFragment
import com.a3733.gamebox.bean.BeanHomeCollectIndex

/**
 * UP主的收藏列表
 */
class UpUserCollectionFragment : UpCollectionListFragment() {
    var userId : String? = null
    companion object CollectionFragmentFactory{
        fun newInstance(userId:String?):UpUserCollectionFragment{
            val fragment = UpUserCollectionFragment()
            val bundle = Bundle()
            bundle.putString("id", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun readArguments() {
        // Calling super first keeps the parent's own argument handling before userId is read.
        super.readArguments()
        userId = arguments?.getString("id")
    }

    override fun getCollections() {
        GameApi.getInstance().getUpCollectList(mActivity,userId,page,object : ApiCallback<BeanHomeCollectIndex?>(){
            override fun onFail(errCode: Int, errMsg: String) {
                recyclerView?.onNg(errCode,errMsg)
            }

            override fun onSuccess(bean: BeanHomeCollectIndex?) {
                // A null reply is reported as failure code 0 with an empty message.
                if(bean == null){
                    recyclerView?.onNg(0,"")
                    return
                }
                val list = bean.data?.list
                // The second argument is true only for page 1, which marks the first load
                // separately from appends.
                mAdapter.addItems(list,page == 1)
                // The first argument tells the list whether this page had items, so an empty or
                // null page signals that no more data is expected.
                recyclerView?.onOk(list != null && !list.isEmpty(),null)
                page ++
            }

        })
    }
}
