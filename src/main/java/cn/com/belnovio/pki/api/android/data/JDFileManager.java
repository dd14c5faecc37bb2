/*
 * Keeps a registry of order files in one configured directory, splitting orders into a success map
 * and a fail map keyed by appId-orderId and sorted oldest sign-in time first. The single instance
 * builds both maps once, on creation: it lists the directory, decodes the second ### section of
 * each file as order text, and files the order by whether the name ends in success or fail. New
 * orders are written as fail files, and a status change renames the file to success and moves the
 * map entry. All queries read only the in-memory maps, filtering by sign-in day range, ids,
 * receiver and an optional result limit, and they stamp each returned order with its status.
 */
package cn.com.belnovio.pki.api.android.data;

import cn.com.belnovio.pki.api.android.config.SysConfig;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.api.android.handwrite.OrderInfoDetail;
import cn.com.belnovio.pki.api.android.ext.upload.PKCSHandler;
import cn.com.belnovio.pki.api.android.util.FileUtil;
import cn.com.belnovio.pki.api.android.ext.util.Page;
import cn.com.belnovio.pki.api.android.ext.util.PropertyFilter;
import cn.com.belnovio.pki.util.Base64;
import cn.com.belnovio.pki.x509.cert.X509Cert;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JDFileManager {

	/**
	 * Separates the four sections of an order file: envelope, Base64 order text, digest,
	 * signature. getOrderInfo reads the order from index 1 of the split.
	 */
	private static final String FileContentSpliter = "###";
	/**
	 * Joins parts of map keys and file names: appId "A1" and orderId "42" give key "A1-42" and
	 * file "A1-42-fail.txt" or "A1-42-success.txt".
	 */
	private static final String FileNameSpliter = "-";
	private static final String FileNameAffix = ".txt";
	private static final String SUCC = "success";
	private static final String FAIL = "fail";
	
	/**
	 * Parses and formats every sign-in time used for sorting and date filtering, so OrderInfo
	 * sign-in times must follow this pattern or they fail to parse.
	 */
	final static SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );//日期格式对象
	
	/**
	 * The LinkedHashMap keeps insertion order, which init sets to sign-in order. Entries added
	 * later by regOrderFile go at the end whatever their time.
	 */
	private static Map<String, OrderInfo> SuccFileMap = new LinkedHashMap<String, OrderInfo>();
	private static Map<String, OrderInfo> FailFileMap = new LinkedHashMap<String, OrderInfo>();
	private static JDFileManager fileManager = null;
	
	/**
	 * With false the comparator result is used unchanged, so maps are sorted ascending by sign-in
	 * time.
	 */
	private final static boolean OrderByDesc = false; // 降序排序
	
	/**
	 * The directory is scanned here, so files changed outside this class after the first
	 * getInstance call are not seen.
	 */
	private JDFileManager() {
		this.init();
	}
	
	/**
	 * 单例方法
	 * @return
	 */
	public static JDFileManager getInstance() {
		if (fileManager == null) {
			fileManager = new JDFileManager();
		}
		return fileManager;
	}
	
	/**
	 * 初始化 订单文件Map 登记
	 */
	private void init() {
		// findFiles returns every entry in the directory, including ones that are not order files;
		// regOrderFile catches their parse errors and skips them.
		List<String> files = this.findFiles();
		if (files != null && files.size()>0) {
			for(String fileName : files) {
				this.regOrderFile(fileName);
			}
		}
		// 排序
		SuccFileMap = sortMapByValue(SuccFileMap);
		FailFileMap = sortMapByValue(FailFileMap);
	}
	
	/**
	 * 登记订单文件
	 * @param fileName not empty
	 */
	private void regOrderFile(String fileName) {
		// A file with no ### section, or unreadable content, throws here; the error is printed and
		// the file is left unregistered.
		try {
			OrderInfo orderInfo = this.getOrderInfo(fileName);
			// Only orders whose parsed content yields an orderId are registered.
			if (orderInfo.getOrderId() != null) {
				// ".txt" is stripped before the suffix test, so "A1-42-success.txt" becomes
				// "A1-42-success" and goes to the success map. A name ending in neither word is
				// read but not registered.
				fileName = fileName.replace(FileNameAffix, "");
				if (fileName.endsWith(SUCC)) {
					// The key comes from the file's content, not its name; an existing key is
					// overwritten.
					SuccFileMap.put(orderInfo.getAppId() + FileNameSpliter + orderInfo.getOrderId(), orderInfo);
				} else if (fileName.endsWith(FAIL)) {
					FailFileMap.put(orderInfo.getAppId() + FileNameSpliter + orderInfo.getOrderId(), orderInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 向指定目录中添加订单并持久化
	 * App 录入 Http 请求用的大量参数 appId,orderId,userName等
	 * SDK 录入 Http 请求的签名数据和签名原文
	 * @param order order == null 不允许添加
	 * @param oSrcData not null 签名原文
	 * @param oSignData not null 签名数据
	 * @return 0 添加成功 1003 其他错误 1004 加密证书错误 1005 订单数量达到上限
	 */
	public int addOrderFile(OrderInfo order, byte[] oSrcData, String oSignData) {
		// 1003 stays as the result when the envelope is null, the save fails, or any exception is
		// caught.
		int errCode = 1003;
		// The limit is re-read on each call; a non-numeric value throws NumberFormatException
		// outside the try, straight to the caller.
		int maxCount = Integer.valueOf(SysConfig.getInstance().getProperties(SysConfig.FILE_MAX_COUNT));
		// Both maps count toward the limit: with a limit of 100, 60 success plus 40 fail orders
		// gives 1005.
		if ((SuccFileMap.size() + FailFileMap.size()) >= maxCount) {
			errCode = 1005; // 订单数量 达到最上限
		}else {
			// 开始入库
			String orderfileName = order.getAppId() + FileNameSpliter + order.getOrderId() + FileNameSpliter + "fail" + FileNameAffix;
			try {
				X509Cert certificate = SysConfig.getInstance().getEncryptCert();
				if (certificate == null) {
					errCode = 1004;
				} else {
					// Wraps the source data in an envelope for the configured encryption
					// certificate; a null result leaves 1003.
					String orderSignedData = PKCSHandler.getInstance().digitalEnvelope(certificate, oSrcData);
					if (orderSignedData != null) {
						System.out.println("66666666666666666"+oSignData);
						// 签名原文与订单明细拼接后计算摘要
						byte[] originData = order.getXmlOrderDetails().getBytes();
						byte[] allData = new byte[oSrcData.length + originData.length];
						System.arraycopy(oSrcData, 0, allData, 0, oSrcData.length);
						System.arraycopy(originData, 0, allData, oSrcData.length, originData.length);
						String orderDigestData = PKCSHandler.getInstance().orderDigestCalc(allData);
						System.out.println(oSrcData.length+"------------digest----------------"+orderDigestData);
						// 写入磁盘
						StringBuffer content = new StringBuffer(orderSignedData);
						content.append(FileContentSpliter).append(new String(Base64.encode(order.toString().getBytes())));
						content.append(FileContentSpliter).append(orderDigestData); // 订单摘要数据
						content.append(FileContentSpliter).append(oSignData);
						// The file name is appended directly to getMkdir(), the same way every
						// read, rename and delete builds its path.
						if (FileUtil.savefile(SysConfig.getInstance().getMkdir() + orderfileName,content.toString())) {
							// 写入磁盘成功，登记到Map
							this.regOrderFile(orderfileName);
							errCode = 0;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return errCode;
	}
	
	/**
	 * <pre>
	 * 将订单 失败 状态 变成 成功 状态
	 * 该功能只针对状态的变化，如果要对 订单内容 更新，建议删除重新添加
	 * </pre>
	 * @param appId not empty
	 * @param orderId not empty
	 * @return 0 处理成功 1001 不存在 1002 其他
	 */
	public int modifyOrderFileStatus(String appId,String orderId) {
		int errCode = 0;
		String fileName = appId +FileNameSpliter+ orderId;
		// Only fail orders can change status; an order already in the success map, or not present
		// at all, returns 1001.
		if (FailFileMap.containsKey(fileName)) {
			// The fail entry is removed only after the rename succeeds. If the rename fails, 1002
			// is returned and the order stays in the fail map.
			fileName += FileNameSpliter + "fail" +FileNameAffix;
			String successFile = appId +FileNameSpliter+ orderId + FileNameSpliter + "success" +FileNameAffix;
			if (FileUtil.modifyFileName(SysConfig.getInstance().getMkdir() + fileName, SysConfig.getInstance().getMkdir() + successFile)) {
				FailFileMap.remove(appId +FileNameSpliter+ orderId);
				// The renamed file is re-read and appended to the end of the success map, outside
				// its time order.
				this.regOrderFile(successFile);
			} else {
				errCode = 1002;
			}
		} else {
			errCode = 1001;
		}
		return errCode;
	}
	
	/**
	 * 删除订单文件
	 * @param appId can not be empty
	 * @param orderId can not be empty
	 * @return 0 删除成功 1001 文件不存在
	 */
	public int deleteOrderFile(String appId,String orderId) {
		int errCode = 0;
		String fileName = appId +FileNameSpliter+ orderId;
		try {
			// The success map is checked first, so a key in both maps removes only the success
			// entry and file.
			if (SuccFileMap.containsKey(fileName)) {
				// The map entry is removed whatever deleteFile returns.
				FileUtil.deleteFile(SysConfig.getInstance().getMkdir() + fileName + FileNameSpliter + "success" +FileNameAffix);
				SuccFileMap.remove(fileName);
			} else if (FailFileMap.containsKey(fileName)) {
				FileUtil.deleteFile(SysConfig.getInstance().getMkdir() + fileName + FileNameSpliter +"fail" +FileNameAffix);
				FailFileMap.remove(fileName);
			} else {
				errCode = 1001;
			}
		} catch (Exception e) {
			e.printStackTrace();
			errCode = 1001;
		}
		return errCode;
	}
	
	/**
	 * 查询成功订单数量
	 * @return
	 */
	public int querySuccOrderFileCount() {
		int count = 0;
		if (SuccFileMap != null) {
			count = SuccFileMap.size();
		}
		return count;
	}
	
	/**
	 * 查询成功订单
	 * @return
	 */
	public List<OrderInfo> querySuccOrderFiles() {
		List<OrderInfo> result = new ArrayList<OrderInfo>();
		try {
			for(OrderInfo order : SuccFileMap.values()) {
				// The returned list holds the maps' own OrderInfo objects; the status set here,
				// and any later change by a caller, is visible in the registry.
				order.setStatus(SUCC);
				result.add(order);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 查询成功订单，返回过滤后的结果集
	 * @param filter
	 * @return
	 */
	public List<OrderInfo> querySuccOrderFiles(List<PropertyFilter> filter) {
		List<OrderInfo> result = new ArrayList<OrderInfo>();
		try {
			List<OrderInfo> all = new ArrayList<OrderInfo>();
			OrderInfo order = new OrderInfo();
			
			for(Map.Entry<String, OrderInfo> entry : SuccFileMap.entrySet()){
				order = (OrderInfo) entry.getValue();
				all.add(order);
			}
			// null means no limit; otherwise at most this many matches are returned.
			Integer fetchCount = hasNumberQueryPropertyFilter(filter);
			for(OrderInfo o : all) {
				// With number 2, the count reaches 0 after the second match and the loop stops at
				// the next order.
				if (fetchCount != null && fetchCount == 0) {
					break; // 如果要求返回的数目已经满足了
				}
				if (this.checkMatch(filter, o)) {
					if (fetchCount != null) {
						if (fetchCount > 0) {
							fetchCount--;
							o.setStatus(SUCC);
							result.add(o);
						} else {
							break;
						}
					} else {
						o.setStatus(SUCC);
						result.add(o);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 查询成功订单，返回分页结果集
	 * @param page
	 * @param filter
	 * @return
	 */
	public Page<OrderInfo> querySuccOrderFiles(Page page, List<PropertyFilter> filter) {
		// getFirst is treated as 1-based: a first index of 11 with a page size of 10 returns
		// matches 10 to 19, counting from zero.
		int startFetchCount = page.getFirst() - 1;
		Page<OrderInfo> result = new Page<OrderInfo>();
		result.setPageNo(page.getPageNo());
		result.setPageSize(page.getPageSize());
		result.setAutoCount(page.isAutoCount());
		
		List<OrderInfo> resultInfo = new ArrayList<OrderInfo>();
		int totalCount = 0;
		for(OrderInfo o : SuccFileMap.values()) {
			// A ClassCastException from a non-Date signInTime filter is not caught in this method
			// and reaches the caller.
			if (this.checkMatch(filter, o)) {
				if (totalCount>=startFetchCount && totalCount<(startFetchCount+page.getPageSize())) {
					o.setStatus(SUCC);
					resultInfo.add(o);
				}
				totalCount ++;
			}
		}
		// totalCount counts every match, not just those on the page, so callers can work out the
		// page count.
		result.setTotalCount(totalCount);
		result.setResult(resultInfo);
		return result;
	}
	
	/**
	 * 查询失败订单，返回过滤后的结果集
	 * @param filter
	 * @return
	 */
	public List<OrderInfo> queryFailOrderFiles(List<PropertyFilter> filter) {
		List<OrderInfo> result = new ArrayList<OrderInfo>();
		try {
			List<OrderInfo> all = new ArrayList<OrderInfo>();
			OrderInfo order = new OrderInfo();
			for(Map.Entry<String, OrderInfo> entry : FailFileMap.entrySet()){
				order = (OrderInfo) entry.getValue();
				all.add(order);
			}
			// Same limit handling as querySuccOrderFiles: null means unlimited, and a positive
			// value caps the result.
			Integer fetchCount = hasNumberQueryPropertyFilter(filter);
			for(OrderInfo o : all) {
				if (fetchCount != null && fetchCount == 0) {
					break; // 如果要求返回的数目已经满足了
				}
				if (this.checkMatch(filter, o)) {
					if (fetchCount != null) {
						if (fetchCount > 0) {
							fetchCount--;
							o.setStatus(FAIL);
							result.add(o);
						} else {
							break;
						}
					} else {
						o.setStatus(FAIL);
						result.add(o);
					}
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 查询失败订单数量
	 * @return
	 */
	public int queryFailOrderFileCount() {
		int count = 0;
		if (FailFileMap != null) {
			count = FailFileMap.size();
		}
		return count;
	}
	
	/**
	 * 查询失败订单
	 * @return
	 */
	public List<OrderInfo> queryFailOrderFiles() {
		List<OrderInfo> result = new ArrayList<OrderInfo>();
		try {
			for(OrderInfo order : FailFileMap.values()) {
				order.setStatus(FAIL);
				result.add(order);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 查询失败订单，返回分页结果集
	 * @param page
	 * @param filter
	 * @return
	 */
	public Page<OrderInfo> queryFailOrderFiles(Page page, List<PropertyFilter> filter) {
		// Same 1-based window as the success paging: items from getFirst()-1 up to pageSize
		// matches further.
		int startFetchCount = page.getFirst() - 1;
		Page<OrderInfo> result = new Page<OrderInfo>();
		result.setPageNo(page.getPageNo());
		result.setPageSize(page.getPageSize());
		result.setAutoCount(page.isAutoCount());
		
		List<OrderInfo> resultInfo = new ArrayList<OrderInfo>();
		int totalCount = 0;
		for(OrderInfo o : FailFileMap.values()) {
			if (this.checkMatch(filter, o)) {
				if (totalCount>=startFetchCount && totalCount<(startFetchCount+page.getPageSize())) {
					o.setStatus(FAIL);
					resultInfo.add(o);
				}
				totalCount ++;
			}
		}
		result.setTotalCount(totalCount);
		result.setResult(resultInfo);
		return result;
	}
	
	/**
	 * 判断过滤器中是否包含时间查询
	 * @param filter
	 * @return
	 */
	private String hasDateQueryPropertyFilter1(List<PropertyFilter> filter){
		// Returns the value of the first signInTime filter cast to String, or null when there is
		// none.
		if(filter != null && filter.size()!=0){
			for (PropertyFilter propertyFilter : filter) {
				if(propertyFilter.getPropertyName().equals("signInTime")){
					return (String)propertyFilter.getValue();
				}
			}
		}
		return null;
	}
	
	/**
	 * 判断过滤器中是否包含 返回数量的查询
	 * @param filter
	 * @return
	 */
	private Integer hasNumberQueryPropertyFilter(List<PropertyFilter> filter){
		// Only the first "number" filter counts; zero or negative values mean no limit.
		Integer fetchCount = null;
		if(filter != null && filter.size()!=0){
			for (PropertyFilter propertyFilter : filter) {
				if(propertyFilter.getPropertyName().equals("number")){
					// A non-numeric value throws NumberFormatException, which the list queries
					// catch, returning an empty result.
					Integer num = new Integer(propertyFilter.getValue().toString());
					if (num != null && num<=0) {
						num = null;
					} 
					fetchCount = num;
					break;
				}
			}
		}
		return fetchCount;
	}
	
	/**
	 * 返回 订单对象OrderInfo 是否与过滤条件匹配
	 * */
	private boolean checkMatch(List<PropertyFilter> filter,OrderInfo order){
		// Every filter must pass; property names other than the four handled here are ignored.
		boolean isPassed = true;
		if(filter != null && filter.size()!=0){
			for (PropertyFilter propertyFilter : filter) {
				if(propertyFilter.getPropertyName().equals("signInTime")){
					String orderTime = order.getSignInTime();
					Date orderTimeD = null;
					try {
						// A null or unparsable order time leaves orderTimeD null, which fails any
						// start or end bound.
						orderTimeD = sdf.parse(orderTime);
					} catch (Exception  e) {
						e.printStackTrace();
					} 
					// Filter values must be Date objects; either may be null to leave that side
					// open.
					Date startDate = (Date)propertyFilter.getValue();
					Date endDate = (Date)propertyFilter.getAfterValue();
					String startDateStr =null;
					String endDateStr = null;
					if(startDate!=null){
						// The bounds are widened to whole days: the start moves to 00:00:00 and
						// the end to 23:59:59, so an order signed in the evening of the end day
						// still passes.
						startDateStr= sdf.format(startDate).substring(0, 10)+" 00:00:00";
					}
					if(endDate!=null){
						endDateStr= sdf.format(endDate).substring(0, 10)+" 23:59:59";
					}
					if(startDateStr!=null){
						try {
							startDate = sdf.parse(startDateStr);
						} catch (Exception  e) {
							e.printStackTrace();
						} 
					}
					if(endDateStr!=null){
						try {
							endDate = sdf.parse(endDateStr);
						} catch (Exception  e) {
							e.printStackTrace();
						} 
					}
					if(startDate!=null&&(orderTimeD==null||orderTimeD.before(startDate))){
						isPassed = false;
						break;
					}
					if(endDate!=null&&(orderTimeD==null||orderTimeD.after(endDate))){
						isPassed = false;
						break;
					}
				}else if(propertyFilter.getPropertyName().equals("orderId")){
					// The filter value is compared exactly to the trimmed order value; the filter
					// value itself is not trimmed, and a null filter value throws.
					String orderIdPF = (String)propertyFilter.getValue();
					if(!orderIdPF.equals(order.getOrderId().trim())){
						isPassed =false;
						break;
					}
				}else if(propertyFilter.getPropertyName().equals("appId")){
					String appIdPF = (String)propertyFilter.getValue();
					if(!appIdPF.equals(order.getAppId().trim())){
						isPassed =false;
						break;
					}
				}else if(propertyFilter.getPropertyName().equals("recievePerson")){
					String recievePersonPF = (String)propertyFilter.getValue();
					if(!recievePersonPF.equals(order.getRecievePerson().trim())){
						isPassed =false;
						break;
					}
				}
			}
		}
		
		return isPassed;
	}
	
	/**
	 * 获取订单详细内容，成功与失败的订单均可获取
	 * @param appId
	 * @param orderId
	 * @return
	 */
	public OrderInfoDetail getOrderFileDetail(String appId,String orderId) {
		// Returns null when neither map holds the key. Otherwise the file is read again and parsed
		// in full.
		OrderInfoDetail result = null;
		String fileName = appId +FileNameSpliter+ orderId;
		if (SuccFileMap.containsKey(fileName)) {
			String content = FileUtil.getStrByFile(SysConfig.getInstance().getMkdir() + fileName + FileNameSpliter + SUCC +FileNameAffix);
			result = OrderInfoDetail.parseOrderDataInfo(content);
			result.setStatus(SUCC);
		} else if (FailFileMap.containsKey(fileName)) {
			String content = FileUtil.getStrByFile(SysConfig.getInstance().getMkdir() + fileName + FileNameSpliter + FAIL +FileNameAffix);
			result = OrderInfoDetail.parseOrderDataInfo(content);
			result.setStatus(FAIL);
		}
		return result;
	}
	
	/**
	 * 从订单文件中提取订单对象
	 * 
	 * @param fileName
	 * @return not null
	 */
	private OrderInfo getOrderInfo(String fileName) {
		// A file with no ### throws ArrayIndexOutOfBoundsException; regOrderFile catches it and
		// skips the file.
		String fileContext = FileUtil.getStrByFile(SysConfig.getInstance().getMkdir() + fileName); 
		String orderB64Str = fileContext.split(FileContentSpliter)[1];
		String orderStr= new String(Base64.decode(orderB64Str.getBytes()));
		OrderInfo order = new OrderInfo();
		order.parseOrderInfo(orderStr);
		return order;
	}

	/**
	 *  获取 appId orderId 订单信息 成功与失败
	 * @param appId
	 * @param orderId
	 * @return null 订单不存在
	 */
	public OrderInfo getOrderInfo(String appId,String orderId) {
		// The stored object is returned as is; its status is whatever an earlier query set.
		OrderInfo result = null;
		String fileName = appId +FileNameSpliter+ orderId;
		if (SuccFileMap.containsKey(fileName)) {
			result = SuccFileMap.get(fileName);
		} else if (FailFileMap.containsKey(fileName)) {
			result = FailFileMap.get(fileName);
		}
		return result;
	}
	
	/**
	 * 将 订单Map 按照时间排序
	 * @param map
	 * @return not null
	 */
	private static Map<String, OrderInfo> sortMapByValue(Map<String, OrderInfo> map) {
		Map<String, OrderInfo> resultMap = new LinkedHashMap<String, OrderInfo>();
		if(map == null || map.isEmpty()){
			return resultMap;
		}
		List<Map.Entry<String, OrderInfo>> entryList = new ArrayList<Map.Entry<String, OrderInfo>>(map.entrySet());
		// Compares sign-in times ascending; Collections.sort is stable, so equal times keep their
		// directory-listing order.
		Collections.sort(entryList,new Comparator<Map.Entry<String, OrderInfo>>() {
					@Override
					public int compare(Map.Entry<String, OrderInfo> me1,Map.Entry<String, OrderInfo> me2) {
						int ret = 0;
						OrderInfo user2 = me1.getValue();
						OrderInfo user1 = me2.getValue();
						try{
							// If either time fails to parse, ret stays 0 and the two orders are
							// treated as equal.
							ret = sdf.parse(user2.getSignInTime()).compareTo(sdf.parse(user1.getSignInTime()));
						}catch (ParseException e) {
							e.printStackTrace();
						}
						return OrderByDesc ? ret * (-1) : ret;
					}
				});
		// Reinserting in sorted order into a LinkedHashMap makes iteration follow sign-in time.
		Iterator<Map.Entry<String, OrderInfo>> iter = entryList.iterator();
		Map.Entry<String, OrderInfo> tmpEntry = null;
		while (iter.hasNext()) {
			tmpEntry = iter.next();
			resultMap.put(tmpEntry.getKey(), tmpEntry.getValue());
		}
		return resultMap;
	}
	
	/**
	 * 获取订单文件列表
	 * 
	 * @return not null
	 */
	public List<String> findFiles() {
		List<String> result = new ArrayList<String>();
		
		// A missing directory, or a path that is not a directory, gives an empty list.
		File dir = new File(SysConfig.getInstance().getMkdir());
		if(dir.exists() && dir.isDirectory()){
			dir.list();
			// Subdirectories are listed too; only bare names are returned, and callers prefix
			// getMkdir() themselves.
			File[] itemarray = dir.listFiles();
			if (itemarray.length >= 1) {
				for (File file : itemarray) {
					result.add(file.getName());
				}
			}
		}
		return result;
	}

	/**
	 * <pre>
	 * 返回指定文件的byte[] 
	 * </pre>
	 * 
	 * @param filePath
	 *            文件路径
	 * @return byte[]
	 * @throws IOException
	 */
	public static byte[] toByteArray(String filePath) throws IOException {
		// Reads a whole file into memory; a missing path throws FileNotFoundException before any
		// stream is opened.
		File f = new File(filePath);
		if (!f.exists()) {
			throw new FileNotFoundException(filePath);
		}
		// The initial buffer size is the file length cast to int; the buffer grows if the file
		// turns out larger.
		ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(f));
			int buf_size = 1024;
			byte[] buffer = new byte[buf_size];
			int len = 0;
			// Copies in 1024-byte chunks until read returns -1 at end of file.
			while (-1 != (len = in.read(buffer, 0, buf_size))) {
				bos.write(buffer, 0, len);
			}
			return bos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			// The error is printed and rethrown, so callers still see the IOException.
			throw e;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Closing a ByteArrayOutputStream has no effect; the input stream is the one that
			// needs closing.
			bos.close();
		}
	}
}
