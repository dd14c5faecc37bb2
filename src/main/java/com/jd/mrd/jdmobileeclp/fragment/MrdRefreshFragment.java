/*
 * Abstract fragment base joining MrdFragment with header-refresh and loading interfaces.
 */
package com.jd.mrd.jdmobileeclp.fragment;

import com.jd.mrd.jdmobileeclp.view.Loadable;
import com.jd.mrd.jdmobileeclp.view.OnHeaderRefreshListener;

public abstract class MrdRefreshFragment extends MrdFragment implements
		OnHeaderRefreshListener, Loadable {

}
