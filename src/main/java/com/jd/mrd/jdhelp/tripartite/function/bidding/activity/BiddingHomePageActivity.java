/*
 * Shows three bidding lists in one ListView (open single transit jobs, long-term fast bid bills,
 * and results for either kind), switched by a radio group and, in results mode, by two tab text
 * views. Each loader builds a query DTO and a page request of size 10 from currentPage and hands
 * it to BiddingRequestControl with this activity as listener. onSuccessCallBack routes replies by
 * URL suffix, either replacing or appending the bills according to loadMoreFlag, re-attaches the
 * right adapter and stops the refresh indicators. bidType, resultType, currentPage and
 * loadMoreFlag are shared by tab listeners, pull-to-refresh handlers, item clicks and reply
 * handling, so each path sets them before it loads.
 */
package com.jd.mrd.jdhelp.tripartite.function.bidding.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.adapter.BiddingLongAdapter;
import com.jd.mrd.jdhelp.tripartite.adapter.BiddingLongResultAdapter;
import com.jd.mrd.jdhelp.tripartite.adapter.BiddingSingleAdapter;
import com.jd.mrd.jdhelp.tripartite.bean.ApplyDto;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.PageDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransitJobBillDto;
import com.jd.mrd.jdhelp.tripartite.function.bidding.request.BiddingRequestControl;
import com.jd.mrd.jdhelp.tripartite.request.BiddingLongResponseCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.BiddingLongResulCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.BiddingShortResponseCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.ResponseCommonDto;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.security.sdk.utils.ToastUtil;
import com.tencent.stat.StatService;

import java.util.List;

public class BiddingHomePageActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, BiddingLongAdapter.InnerItemOnclickListener, BiddingLongResultAdapter.LongResultInnerItemOnclickListener, BiddingSingleAdapter.SingleInnerItemOnclickListener {
    private Integer bidType = 0;//0 = single bids, 1 = long-term bids, 2 = results
    private Integer resultType = 0;//0 = single results, 1 = long-term results
    /**
     * Page number sent by the next load; onFooterRefresh raises it first, a failed append lowers
     * it again, and a successful reply overwrites it with the page the server reports.
     */
    private Integer currentPage = 1;
    /**
     * Read when a reply arrives rather than when the request is sent, so the merge follows
     * whatever value the flag holds at that moment.
     */
    private Integer loadMoreFlag = 0;//0 = replace the list, 1 = append to it

    private ListView listView;
    private View titleBack;

    private BiddingLongAdapter longAdapter;
    private BiddingSingleAdapter singleAdapter;
    private BiddingLongResultAdapter longResultAdapter;

    /**
     * Holds the long-term bids and the long-term results alike; null until the first non-empty
     * reply, and after that the same list object is handed to both adapters that show it.
     */
    private List<FastBidBillDto> fastBidBills;
    /**
     * Backs the single-bid list and the single-result list; null until a reply fills it.
     */
    private List<TransitJobBillDto> transitJobBills;

    private View typeLayout;
    private TextView singleTab, longTab;

    /**
     * Set when the quote button is tapped on the long-term list and read when the quote reply
     * arrives, so it must be assigned before loadBidQuote is called.
     */
    private FastBidBillDto selectedBill;

    private RadioGroup radioGroup;

    private PullToRefreshView refreshLayout;

    /**
     * Request codes for startActivityForResult; onActivityResult reacts only to
     * singleDetailRequest and longDetailRequest, and both quote screens also use
     * longDetailRequest, so a RESULT_OK from them reloads the long-term list.
     */
    private final int singleDetailRequest = 1000;
    private final int longDetailRequest = 1001;
    private final int singleResultRequest = 1003;
    private final int longResultRequest = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triple_activity_bidding_layout);
        // initView must run before initData and setListener, because both use the views it looks
        // up.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
        trackPageView();
    }

    private void trackPageView() {
        // Sends one custom key-value event with no properties each time the activity is created.
        StatService.trackCustomKVEvent(MrdApplication.getInstance(), "delivery_triple_bidding", null);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        radioGroup = (RadioGroup) findViewById(R.id.rd_group);
        listView = (ListView) findViewById(R.id.list_data);
        typeLayout = findViewById(R.id.type_lay);
        singleTab = (TextView) findViewById(R.id.tv_single);
        longTab = (TextView) findViewById(R.id.tv_long);
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
        titleBack = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
        tv_bar_titel_titel = (TextView) findViewById(R.id.tv_bar_titel_titel);
        tv_bar_titel_titel.setText("招投标");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The bill lists are still null here; the real lists are passed in later through setBills
        // in onSuccessCallBack.
        longAdapter = new BiddingLongAdapter(this, fastBidBills);
        longAdapter.setClickListener(this);

        singleAdapter = new BiddingSingleAdapter(this, transitJobBills);
        singleAdapter.setClickListener(this);

        // Once filled, this adapter shares the fastBidBills reference with longAdapter, so
        // clearing that list empties both.
        longResultAdapter = new BiddingLongResultAdapter(this, fastBidBills);
        longResultAdapter.setClickListener(this);

        // Starts on the single adapter to match the initial bidType of 0.
        listView.setAdapter(singleAdapter);
        listView.setOnItemClickListener(this);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // First load: query kind 1 (open bids), page 1, replace mode.
        loadTransitJobs(1, CommonBase.getInterfaceParam());

    }

    @Override
    public void setListener() {
        refreshLayout.setOnFooterRefreshListener(this);
        refreshLayout.setOnHeaderRefreshListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any tab change restarts at page 1 in replace mode, so the reply overwrites the
                // list rather than extending it.
                currentPage = 1;
                loadMoreFlag = 0;
                if (checkedId == R.id.rb_single) {
                    bidType = 0;
                    // Both lists are cleared and their adapters notified before the request, so
                    // old rows vanish at once instead of staying until the reply arrives.
                    if (fastBidBills != null) {
                        fastBidBills.clear();
                        longAdapter.notifyDataSetChanged();
                    }
                    if (transitJobBills != null) {
                        transitJobBills.clear();
                        singleAdapter.notifyDataSetChanged();
                    }
                    typeLayout.setVisibility(View.GONE);
                    loadTransitJobs(1, CommonBase.getInterfaceParam());

                } else if (checkedId == R.id.rb_long) {
                    bidType = 1;
                    if (transitJobBills != null) {
                        transitJobBills.clear();
                        singleAdapter.notifyDataSetChanged();
                    }
                    if (fastBidBills != null) {
                        fastBidBills.clear();
                        longAdapter.notifyDataSetChanged();
                    }
                    typeLayout.setVisibility(View.GONE);
                    // Uses the same status argument as the refresh and reload paths for the
                    // long-term list.
                    loadFastBidBills(40);

                } else if (checkedId == R.id.rb_result) {
                    //results open on the single tab
                    longTab.setTextColor(getResources().getColor(R.color.FF404040_color));
                    longTab.setBackgroundResource(R.drawable.triple_15dp_radius_white_shape);
                    singleTab.setTextColor(getResources().getColor(R.color.F0250F_color));
                    singleTab.setBackgroundResource(R.drawable.triple_15dp_radius_red_shape);
                    resultType = 0;

                    // Checks bidType before it is overwritten with 2 below, so only the list of
                    // the tab being left is cleared; moving these checks after that assignment
                    // would clear nothing.
                    if (bidType == 0) {
                        if (transitJobBills != null) {
                            transitJobBills.clear();
                        }
                        singleAdapter.notifyDataSetChanged();
                    }
                    if (bidType == 1) {
                        if (fastBidBills != null) {
                            fastBidBills.clear();
                        }
                        longAdapter.notifyDataSetChanged();
                    }
                    bidType = 2;
                    typeLayout.setVisibility(View.VISIBLE);
                    // Query kind 2 asks for single-bid results, which the reply handler shows with
                    // singleAdapter in mode 1.
                    loadTransitJobs(2, CommonBase.getInterfaceParam());

                }
            }
        });
        // Switches the results view to single results without clearing anything; the reply
        // replaces the list because loadMoreFlag is 0.
        singleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                longTab.setTextColor(getResources().getColor(R.color.FF404040_color));
                longTab.setBackgroundResource(R.drawable.triple_15dp_radius_white_shape);
                singleTab.setTextColor(getResources().getColor(R.color.F0250F_color));
                singleTab.setBackgroundResource(R.drawable.triple_15dp_radius_red_shape);
                resultType = 0;
                currentPage = 1;
                loadMoreFlag = 0;
                loadTransitJobs(2, CommonBase.getInterfaceParam());


            }
        });
        // Switches the results view to long-term results, whose reply is shown through
        // longResultAdapter.
        longTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleTab.setTextColor(getResources().getColor(R.color.FF404040_color));
                singleTab.setBackgroundResource(R.drawable.triple_15dp_radius_white_shape);
                longTab.setTextColor(getResources().getColor(R.color.F0250F_color));
                longTab.setBackgroundResource(R.drawable.triple_15dp_radius_red_shape);
                resultType = 1;
                currentPage = 1;
                loadMoreFlag = 0;
                loadQuoteBills();
            }
        });
    }


    @Override
    public <T> void onSuccessCallBack(T t, String url) {
        super.onSuccessCallBack(t, url);
        if (url.endsWith("selectFastBidBillDtoByJdCount")) {
            BiddingLongResponseCommonDto serverData = (BiddingLongResponseCommonDto) t;
            if (serverData.getCode() == 1) {
                PageDto<FastBidBillDto> pageDto = serverData.getData();
                List<FastBidBillDto> dtos = pageDto.getResult();
                // An empty page leaves the list and adapter as they were; only the refresh
                // indicators are stopped.
                if (dtos.size() > 0) {
                    // Replace mode clears the old list and adopts the server's list; append mode
                    // adds to it, e.g. 10 rows shown plus a 10-row page 2 gives 20 rows.
                    if (loadMoreFlag == 0) {
                        if (fastBidBills != null) {
                            fastBidBills.clear();
                        }
                        fastBidBills = dtos;
                    } else {
                        if (fastBidBills == null) {
                            fastBidBills = dtos;
                        } else {
                            fastBidBills.addAll(dtos);
                        }
                    }
                    // The local page counter follows the page number in the reply.
                    currentPage = pageDto.getCurrentPage();
                    longAdapter.setBills(fastBidBills);
                    longAdapter.notifyDataSetChanged();
                    // The adapter is attached again because the ListView may be showing a
                    // different adapter after a tab switch.
                    listView.setAdapter(longAdapter);
                }
                finishRefreshing();
            } else {
                // A failed append undoes the increment made in onFooterRefresh, e.g. page 2 shown,
                // page 3 fails, currentPage returns to 2 so the next pull asks for page 3 again.
                if (loadMoreFlag == 1) {
                    currentPage--;
                }
                finishRefreshing();
                ToastUtil.text(this, serverData.getMessage(), 1);
            }
        } else if (url.endsWith("selectTransitJobBillByPage")) {
            BiddingShortResponseCommonDto serverData = (BiddingShortResponseCommonDto) t;

            if (serverData.getCode() == 1) {
                PageDto<TransitJobBillDto> pageDto = serverData.getData();
                List<TransitJobBillDto> dtos = pageDto.getResult();
                if (dtos.size() > 0) {
					// The same reply type serves open bids and single results, so the adapter mode
					// is chosen by bidType: 1 for results, 0 for open bids.
					if (bidType == 2) {
						singleAdapter.setMode(1);
					}
					if(bidType==0){
						singleAdapter.setMode(0);
					}
                    if (loadMoreFlag == 0) {
                        if (transitJobBills != null) {
                            transitJobBills.clear();
                        }
                        transitJobBills = dtos;
                    } else {
                        if(transitJobBills==null){
                            transitJobBills = dtos;
                        }else {
                            transitJobBills.addAll(dtos);
                        }

                    }
					currentPage = pageDto.getCurrentPage();
				// Reached only for a non-empty page, like the other branches that check the size.
				singleAdapter.setBills(transitJobBills);
                singleAdapter.notifyDataSetChanged();
                listView.setAdapter(singleAdapter);
            }
            finishRefreshing();

        } else {
            if (loadMoreFlag == 1) {
                currentPage--;
            }
            finishRefreshing();
            toast(serverData.getMessage(), 1);
            // On failure the single adapter is bound again with whatever list is held, so the
            // ListView ends up on the single adapter even after an error.
            singleAdapter.setBills(transitJobBills);
            singleAdapter.notifyDataSetChanged();
            listView.setAdapter(singleAdapter);
        }

	} else if(url.endsWith("selectFastBidAndQuoteBillByPageNew")){
        BiddingLongResponseCommonDto serverData = (BiddingLongResponseCommonDto) t;
        if (serverData.getCode() == 1) {
            PageDto<FastBidBillDto> pageDto = serverData.getData();
            List<FastBidBillDto> dtos = pageDto.getResult();
            // Only null is checked here, so an empty page in replace mode still clears the list
            // and shows no rows, unlike the other list branches.
            if (dtos != null) {
                if (loadMoreFlag == 0) {
                    if (fastBidBills != null) {
                        fastBidBills.clear();
                    }
                    fastBidBills = dtos;
                } else {
                    if (fastBidBills == null) {
                        fastBidBills = dtos;
                    } else {
                        fastBidBills.addAll(dtos);
                    }
                }
                // As above, the page counter follows the server's page.
                currentPage = pageDto.getCurrentPage();
                longResultAdapter.setBills(fastBidBills);
                longResultAdapter.notifyDataSetChanged();
                listView.setAdapter(longResultAdapter);
            }
            finishRefreshing();
        } else {
            if (loadMoreFlag == 1) {
                currentPage--;
            }
            finishRefreshing();
            ToastUtil.text(this, serverData.getMessage(), 1);
        }
    } else if(url.endsWith("getFastBidQuoteBillByJdCount")){
        BiddingLongResulCommonDto serverData = (BiddingLongResulCommonDto) t;
        serverData.getData();
        //open the quote screen matching the bill's price type
        Intent intent = new Intent();
        // Price type 1 opens the vehicle quote screen and any other value opens the other quote
        // screen; both pass selectedBill and use longDetailRequest, so a RESULT_OK reloads the
        // long-term list.
        if(selectedBill.getPriceType()==1) {
            intent.setClass(this,BiddingVehicleQuoteActivity.class);
            intent.putExtra("FastBidBillDto",selectedBill);
            startActivityForResult(intent,longDetailRequest);
        }else {
            intent.setClass(this, BiddinglentQuoteActivity.class);
            intent.putExtra("FastBidBillDto",selectedBill);
            startActivityForResult(intent,longDetailRequest);
        }
    } else if(url.endsWith("applyTransitJob")){
        ResponseCommonDto serverData = (ResponseCommonDto) t;
        // After a successful apply the view returns to open single bids: page 1, replace mode,
        // long list cleared and query kind 1 reloaded.
        if(serverData.getCode()==1){
            ToastUtil.text(this,"报名成功!",1);
            currentPage = 1;
            loadMoreFlag = 0;
            bidType = 0;
            if (fastBidBills != null) {
                fastBidBills.clear();
                longAdapter.notifyDataSetChanged();
            }
            typeLayout.setVisibility(View.GONE);
            loadTransitJobs(1, CommonBase.getInterfaceParam());
        }else {
            ToastUtil.text(this,serverData.getMessage(),1);
        }
    }
    }

    /**
     * Loads a page of transit job bills.
     *
     * @param type query kind: 1 for open bids, 2 for results
     */
    private void loadTransitJobs(Integer type, String jdAccount) {
        // CommonBase.getInterfaceParam() is what callers pass as jdAccount.
        TransitJobBillDto dto = new TransitJobBillDto();
        dto.setQueryKind(type);
        dto.setJdAccount(jdAccount);

        PageDto<TransitJobBillDto> pageDto = new PageDto<>();
        // currentPage is read at call time, so every caller sets it before calling; the page size
        // of 10 is the same in all three loaders.
        pageDto.setCurrentPage(currentPage);
        pageDto.setPageSize(10);
        BiddingRequestControl.queryTransitJobBills(this, this, dto, pageDto);
    }

    /**
     * Loads a page of long-term bid bills with the given status.
     */
    private void loadFastBidBills(Integer status) {
        // Only the status filter is set on the DTO; the account goes as a separate argument.
        FastBidBillDto dto = new FastBidBillDto();
        dto.setBidBillStatus(status);

        PageDto<FastBidBillDto> pageDto = new PageDto<>();
        pageDto.setCurrentPage(currentPage);
        pageDto.setPageSize(10);

        BiddingRequestControl.queryFastBidBills(this, this, CommonBase.getInterfaceParam(), dto, pageDto);
    }

    /**
     * Loads a page of long-term bid results with their quotes.
     */
    private void loadQuoteBills() {
        // An empty DTO is sent as the filter, so only paging narrows the query.
        FastBidBillDto dto = new FastBidBillDto();

        PageDto<FastBidBillDto> pageDto = new PageDto<>();
        pageDto.setCurrentPage(currentPage);
        pageDto.setPageSize(10);
        BiddingRequestControl.queryFastBidAndQuoteBillsByPage(this, this, CommonBase.getInterfaceParam(), dto, pageDto);
    }

    /**
     * The quote screen opens in the reply handler, which reads selectedBill, so that field must be
     * set first.
     */
    private void loadBidQuote(String jdAccount, String bidBillCode){
        BiddingRequestControl.queryFastBidQuoteBills(this,this,jdAccount,bidBillCode);
    }

    /**
     * A successful reply reloads the open single-bid list from page 1.
     */
    private void submitApply(ApplyDto dto,String jdAccount){
        BiddingRequestControl.applyTransitJob(this,this,dto,jdAccount);
    }
    @Override
    public void itemClick(View v) {
        // The row position comes from the view's tag; the cast unboxes an Integer, so a view
        // without a tag throws NullPointerException.
        int position = (int) v.getTag();
        if (v.getId() == R.id.tv_quote) {

            if (bidType == 0) {
                if (transitJobBills != null) {
                    // Pricing mode 1 shows the fixed required price for confirmation; any other
                    // mode asks the user to enter a quote.
                    if(transitJobBills.get(position).getPricingMode()==1){
                        showPriceDialog(String.valueOf(transitJobBills.get(position).getRequirePrice()),transitJobBills.get(position).getTransitJobCode());
                    }else {
                        showQuoteDialog(transitJobBills.get(position).getTransitJobCode());
                    }
                }
            }
            // For long-term bids the tap only remembers the bill and requests its quote;
            // navigation happens when the reply arrives.
            if (bidType == 1) {
                if(fastBidBills!=null){
                    selectedBill = fastBidBills.get(position);
                    loadBidQuote(CommonBase.getInterfaceParam(),selectedBill.getBidBillCode());
                }

            }

        } else if (v.getId() == R.id.tv_bargain) {
            // This button branches on resultType, not bidType, and opens the result screen without
            // expecting a result back.
            if (resultType == 0) {
                TransitJobBillDto billDto = null;
                if (transitJobBills != null) {
                    billDto = transitJobBills.get(position);
                }
                Intent intent = new Intent();
                intent.setClass(this, BiddingSingleResultActivity.class);
                intent.putExtra("TransitJobBillDto", billDto);
                startActivity(intent);
            }else {
                Intent intent = new Intent();
                intent.setClass(this, BiddingLongResultActivity.class);
                intent.putExtra("FastBidBillDto", fastBidBills.get(position));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Opens single detail for a result; returning RESULT_OK reloads the open single list. If
        // the list is null the extra is null.
        if (bidType == 0) {
            TransitJobBillDto billDto = null;
            if (transitJobBills != null) {
                billDto = transitJobBills.get(position);
            }
            Intent intent = new Intent();
            intent.setClass(this, BiddingSingleDetailActivity.class);
            intent.putExtra("TransitJobBillDto", billDto);
            startActivityForResult(intent, singleDetailRequest);
        }
        // Long-term detail uses longDetailRequest, so RESULT_OK reloads the long-term list.
        if (bidType == 1) {
            Intent intent = new Intent();
            intent.setClass(this, BiddingLongDetailActivity.class);
            intent.putExtra("FastBidBillDto", fastBidBills.get(position));
            startActivityForResult(intent, longDetailRequest);
        }
        // Results screens are started without a request code, so nothing reloads when they close.
        if (bidType == 2) {
            if(resultType==0) {
                TransitJobBillDto billDto = null;
                if (transitJobBills != null) {
                    billDto = transitJobBills.get(position);
                }
                Intent intent = new Intent();
                intent.setClass(this, BiddingSingleResultActivity.class);
                intent.putExtra("TransitJobBillDto", billDto);
                startActivity(intent);
            }else {
                Intent intent = new Intent();
                intent.setClass(this,BiddingLongResultActivity.class);
                intent.putExtra("FastBidBillDto",fastBidBills.get(position));
                startActivity(intent);
            }
        }
    }

    /**
     * Asks for a quote price and applies for the transit job with it.
     */
    private void showQuoteDialog(String transitJobCode){
        // The dialog and the EditText are captured by the click listeners below, so they stay
        // effectively final.
        View view = LayoutInflater.from(this).inflate(R.layout.bidding_quote_dialog_layout,null,false);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();

        TextView submitView = (TextView) view.findViewById(R.id.tv_submit);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        EditText quoteEdit = (EditText) view.findViewById(R.id.et_quote);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input just closes the dialog; text such as 12.5 becomes a quote price of
                // 12.5 and is submitted with the job code.
                if(!TextUtils.isEmpty(quoteEdit.getText())){
                    ApplyDto dto = new ApplyDto();
                    dto.setTransitJobCode(transitJobCode);
                    // Text that Double.valueOf cannot parse sends nothing, like empty input.
                    try {
                        dto.setQuotePrice(Double.valueOf(quoteEdit.getText().toString()));
                    } catch (NumberFormatException e) {
                        dialog.dismiss();
                        return;
                    }
                    submitApply(dto,CommonBase.getInterfaceParam());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the fixed price and applies for the transit job on confirm.
     */
    private void showPriceDialog(String price,String transitJobCode){
        // The price is only displayed; the apply request carries the job code without a quote
        // price.
        View view = LayoutInflater.from(this).inflate(R.layout.bidding_price_dialog_layout,null,false);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();

        TextView submitView = (TextView) view.findViewById(R.id.tv_submit);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        TextView priceText = (TextView) view.findViewById(R.id.tv_price);

        priceText.setText(price);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming submits the job code alone and closes the dialog at once, before the
                // reply arrives.
                ApplyDto dto = new ApplyDto();
                dto.setTransitJobCode(transitJobCode);
                submitApply(dto,CommonBase.getInterfaceParam());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Pulling up asks for the next page in append mode, e.g. page 1 shown, page 2 requested
        // and added below it.
        if (bidType == 0) {
            loadMoreFlag = 1;
            bidType = 0;
            currentPage++;
            loadTransitJobs(1, CommonBase.getInterfaceParam());
        } else if (bidType == 1) {
            loadMoreFlag = 1;
            bidType = 1;
            currentPage++;

            loadFastBidBills(40);
        } else if (bidType == 2) {
            loadMoreFlag = 1;
            currentPage++;
            // In results mode resultType picks the loader: 0 for single results, 1 for long-term
            // results.
            if (resultType == 0) {
                loadTransitJobs(2, CommonBase.getInterfaceParam());
            }
            if (resultType == 1) {
                loadQuoteBills();
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Pulling down restarts the current list at page 1 in replace mode.
        if (bidType == 0) {
            loadMoreFlag = 0;
            currentPage = 1;
            loadTransitJobs(1, CommonBase.getInterfaceParam());
        } else if (bidType == 1) {
            loadMoreFlag = 0;
            currentPage = 1;
            loadFastBidBills(40);
        } else if (bidType == 2) {
            loadMoreFlag = 0;
            currentPage = 1;
            if (resultType == 0) {
                loadTransitJobs(2, CommonBase.getInterfaceParam());
            }
            if (resultType == 1) {
                loadQuoteBills();
            }
        }


    }

    /**
     * Stops whichever pull-to-refresh indicator is running.
     */
    private void finishRefreshing() {
        // Both indicators are checked because replies follow header pulls, footer pulls and tab
        // switches, where neither may be running.
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();
        }
        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //reload the list the detail screen was opened from
        if(resultCode==RESULT_OK) {
            // Returning from single detail switches to open single bids and clears the long list
            // before reloading page 1.
            if (requestCode == singleDetailRequest) {
                currentPage = 1;
                loadMoreFlag = 0;
                bidType = 0;
                if (fastBidBills != null) {
                    fastBidBills.clear();
                    longAdapter.notifyDataSetChanged();
                }
                typeLayout.setVisibility(View.GONE);
                loadTransitJobs(1, CommonBase.getInterfaceParam());
            }
            // Returning from long-term detail or a quote screen switches to long-term bids and
            // clears the single list before reloading page 1.
            if (requestCode == longDetailRequest) {
                currentPage = 1;
                loadMoreFlag = 0;
                bidType = 1;
                if (transitJobBills != null) {
                    transitJobBills.clear();
                    singleAdapter.notifyDataSetChanged();
                }
                typeLayout.setVisibility(View.GONE);
                loadFastBidBills(40);
            }
        }
    }

}
