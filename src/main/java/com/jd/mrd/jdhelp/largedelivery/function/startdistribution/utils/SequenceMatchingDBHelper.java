/*
 * Stores and reads records that pair products of an order with their captured serial numbers,
 * through one shared instance over the app-wide DbUtils handle. The finders run the caller's
 * selectors as given, while save and delete report success as a boolean and log any DbException.
 * buildSequenceSummary reads all records of one order and flattens them into a single
 * comma-separated text.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils;

import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_SequenceMatching;
import com.jd.mrd.network_common.xutils.DbUtils;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.exception.DbException;

import java.util.List;

public class SequenceMatchingDBHelper {
	private static SequenceMatchingDBHelper instance = new SequenceMatchingDBHelper();
	private DbUtils dbUtils = null;
    public static SequenceMatchingDBHelper getInstance() {
        return instance;
    }
    private SequenceMatchingDBHelper() {
    	dbUtils = LargedeliveryApp.getmDbUtils();
    }
    
    public PS_SequenceMatching findFirstMatching(Selector selector) {
    	PS_SequenceMatching matching = null;
    	try{
    		matching = dbUtils.findFirst(selector);
    	}catch(DbException e) {
    		e.printStackTrace();
    	}
        return matching;
    }
    
    public List<PS_SequenceMatching> findMatchings(Selector selector) {
    	List<PS_SequenceMatching> matchings = null;
    	try{
    		matchings = dbUtils.findAll(selector);
    	}catch(DbException e) {
    		e.printStackTrace();
    	}
    	return matchings;
    }
	
	/**
	 * Inserts a new row; true means only that no DbException was raised.
	 */
	public boolean saveMatching(PS_SequenceMatching matching) {
		try {
			dbUtils.save(matching);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean deleteMatching(PS_SequenceMatching matching) {
		try {
			dbUtils.delete(matching);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	//按商品编号（去掉"_"之后的部分）拼接序列号，格式为 商品编号-序列号-自有序列号，以逗号分隔
	public String buildSequenceSummary(String orderId) {
		// Example: records with productId "100_2", sequences "A1", selfSequences "B" and with
		// productId "200", sequences "C3", selfSequences "D" give "100-A1-B,200-C3-D". An order
		// with no records, or a failed query, gives an empty string.
		String sequenceSummary = "";
		try {
			List<PS_SequenceMatching> matchings = dbUtils.findAll(Selector.from(PS_SequenceMatching.class).where(WhereBuilder.b("orderId", "=", orderId)));
			if(matchings != null && matchings.size() > 0) {
				StringBuilder summary = new StringBuilder("");
				for(int i=0;i<matchings.size();i++) {
					String processProductId = matchings.get(i).getProductId();
			    	// Keeps only the part before the first underscore; an id without one is used
			    	// whole.
			    	int index = processProductId.indexOf("_");
			    	if(index>=0) {
			    		processProductId = processProductId.substring(0, index);
			    	}
					String skuSequence = matchings.get(i).getSequences();
					String sequenceSign = matchings.get(i).getSelfSequences();
			        summary = summary.append(processProductId)
			        		.append("-")
			        		.append(skuSequence)
			        		.append("-")
			        		.append(sequenceSign)
			        		.append(",");
				}
				// Drops the comma that was appended after the last record.
				if(summary!=null && summary.length()>0) {
					sequenceSummary = summary.substring(0, summary.length()-1);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return sequenceSummary;
	}
}
