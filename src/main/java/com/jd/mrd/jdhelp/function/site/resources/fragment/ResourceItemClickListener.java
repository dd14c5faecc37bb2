/*
 * Starts a download of the tapped resource from its URL into the resource directory, naming the
 * file after the resource and passing the row position along.
 */
package com.jd.mrd.jdhelp.function.site.resources.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jd.las.jdams.phone.info.train.ResourceResponseInfo;

/**
 * 点选最新资源：把该资源下载到资源库目录，以资源名作文件名。
 */
class ResourceItemClickListener implements AdapterView.OnItemClickListener {

    private final LatestResourcesFragment fragment;

    ResourceItemClickListener(LatestResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResourceResponseInfo resource = fragment.resources.get(position);
        // The target is the directory, a slash, then the name: dir and a.pdf give dir/a.pdf.
        // position must index fragment.resources, the list the adapter shows.
        fragment.downloadFile(resource.getResourcesUrl(),
                LatestResourcesFragment.getResourceDirectory() + "/" + resource.getResourcesName(), position);
    }
}
