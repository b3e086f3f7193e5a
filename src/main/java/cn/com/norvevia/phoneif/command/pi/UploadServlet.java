/*
 * A servlet that accepts a multipart image upload from a phone client, treats GET and POST alike,
 * and answers with an XML document built by SimpleXMLUtil from a string map. doPost saves file
 * parts under a per-day folder below the configured image base, or fileBase when that is empty. It
 * copies known text fields, including TEMPID, into a PhoneImageEntity and saves it through the
 * phoneImageService bean. The reply carries return__code 100 when the saved key is positive, 101
 * otherwise, and 120 when a file write or anything else fails. The output stream is closed in the
 * finally block on every path.
 */
package cn.com.norvevia.phoneif.command.pi;

import cn.com.norvevia.phoneif.command.ImageServiceConfig;
import cn.com.norvevia.phoneif.command.SimpleXMLUtil;
import cn.com.norvevia.phoneif.entity.PhoneImageEntity;
import cn.com.norvevia.phoneif.service.PhoneImageServiceI;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jeecgframework.core.util.ApplicationContextUtil;

/**
 * mobile-manage-服务中心。审核信息  图片上传
 */
public class UploadServlet extends HttpServlet {
	
	private static final long serialVersionUID = 3602469558831758797L;
	static Logger logger = Logger.getLogger(UploadServlet.class);
	/**
	 * Used when the configured image base is null or empty; the day string is appended directly,
	 * so the base must end with a separator.
	 */
	private static String fileBase = "/crm/nfsmnt/AutditImagesUpload/";

	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// GET runs the same upload logic; a request that is not multipart makes parseRequest
		// throw, and the client gets the code 120 reply.
		doPost(req, resp);
	}

	
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		
		logger.info("开始上传图片");
		
		//设置响应内容 
		resp.setContentType("text/xml"); 
		//获取输出流
		DiskFileUpload fu = new DiskFileUpload();
		// Obtained before parsing, so every reply, including the error replies, goes through this
		// one stream, which the finally block closes.
		ServletOutputStream outputStream = resp.getOutputStream();
		//接收上传的文件
		List<FileItem> fileItems = new ArrayList<FileItem>();
		//构建写入数据库的对象
		PhoneImageEntity iv = new PhoneImageEntity();
		
		try {
			//得到所有的控件对象  
			fileItems = fu.parseRequest(req);
			//依次处理每一个控件
			Iterator iter = fileItems.iterator();
	    	// Collects the XML reply fields. On a file-write failure it gets MessageType ImgUpload
	    	// and code 120; on the normal path it gets only return__code.
	    	HashMap<String,String> map=new HashMap<String,String>();
			while (iter.hasNext()) {
				//读取控件中的内容
				String name = null;
				FileItem item = (FileItem) iter.next();
				if (!item.isFormField()) {
					//取得文件的3个属性
					name = item.getName();
					// Keeps the text after the last '/'. The stored name then becomes hex time,
					// '_', hex hash of the stem and the original suffix, so photo.jpg keeps .jpg
					// and a name without a dot gets no suffix.
					name = name.substring(name.lastIndexOf('/') + 1);
					long size = item.getSize();
					//如果文件内容不为空，则写入上传的文件
					if (((name == null) || name.equals("")) && size == 0) 
					{
					} 
					else 
					{
						//以当前时间和原文件名生成新文件名
						int point = name.indexOf(".");
						if (point < 0) point = name.length(); //no extension
						name = Long.toHexString(new java.util.Date().getTime()) + "_"
								+ Integer.toHexString(name.substring(0, point).hashCode()) + name.substring(point, name.length());
						logger.info(name);
						java.util.Date date = new java.util.Date();
				        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				        String date1 = df.format(date);
				        //相对路径
				        String relativePath = '/' + date1 + '/' + name;
				        //绝对路径
				    	String imageDir = StringUtils.defaultIfEmpty(ApplicationContextUtil.getContext().getBean(ImageServiceConfig.class).getImageBase(), fileBase) + date1;
						logger.info(imageDir);
						//判断文件夹是否存在
						File dirFile=new File(imageDir);
						if (!dirFile.exists() && !dirFile.isDirectory()){
							//如果不存在，就创建文件夹
							boolean creadok = dirFile.mkdirs();
							if(creadok){
								logger.info("ok:创建文件夹成功！");
							} else {
								logger.info("err:创建文件夹失败！");
								}
							}	
						File fNew = new File(imageDir, name);
						try {
							// On a failed write the error XML is sent and the method returns
							// before the entity is saved; the finally block still closes the
							// stream.
							item.write(fNew);
							//设置图片要写入数据库的相对路径
							iv.setPic(relativePath);
						} catch (Exception e) {
							logger.error("文件写入失败:", e);
							map.put("MessageType", "ImgUpload");
					    	map.put("return__code", "120");
							outputStream.write(SimpleXMLUtil.newInstance.create(map).getBytes("UTF-8"));
							return;
						}
						logger.info("[----step3----]");
					}
				} else {
						InputStream in = null;
						BufferedReader bfr = null;
						// A recognised field takes only its first UTF-8 line; any other field name
						// is ignored apart from the log line.
						String fName = item.getFieldName();
						if (fName.equals("EMPID")) {
							in = item.getInputStream();
							bfr = new BufferedReader(new InputStreamReader(
									in,"UTF-8"));
							String bfrStr = bfr.readLine();
							iv.setEmpid(bfrStr);
						} else if (fName.equals("PID")) {
							in = item.getInputStream();
							bfr = new BufferedReader(new InputStreamReader(
									in,"UTF-8"));
							String bfrStr = bfr.readLine();
							iv.setPid(bfrStr);
						} else if (fName.equals("DISPLAYSTATUS")) {
							in = item.getInputStream();
							bfr = new BufferedReader(new InputStreamReader(
									in,"UTF-8"));
							String bfrStr = bfr.readLine();
							iv.setDisplaystatus(bfrStr);
						}else if (fName.equals("TIME")) {
							in = item.getInputStream();
							bfr = new BufferedReader(new InputStreamReader(
									in,"UTF-8"));
							String bfrStr = bfr.readLine();
							iv.setUptime(bfrStr);
						}else if (fName.equals("VISITINFOFINID")) {
							in = item.getInputStream();
							bfr = new BufferedReader(new InputStreamReader(
									in,"UTF-8"));
							String bfrStr = bfr.readLine();
							iv.setPid(bfrStr);
						}else if (fName.equals("REMARK")) {
							in = item.getInputStream();
							bfr = new BufferedReader(new InputStreamReader(
									in,"UTF-8"));
							String bfrStr = bfr.readLine();
							iv.setRemark(bfrStr);
						}else if (fName.equals("CLIENTID")) {
							in = item.getInputStream();
							bfr = new BufferedReader(new InputStreamReader(
									in,"UTF-8"));
							String bfrStr = bfr.readLine();
							iv.setClientid(bfrStr);
						}else if (fName.equals("TEMPID")) {
							in = item.getInputStream();
							bfr = new BufferedReader(new InputStreamReader(
									in,"UTF-8"));
							String bfrStr = bfr.readLine();
							iv.setTempid(bfrStr);
						}
						logger.info("[-----step4"+fName+"------]");
						
					} 
			}
			//取得PhoneImageServiceI的实例并保存图片信息
			PhoneImageServiceI picService=(PhoneImageServiceI)ApplicationContextUtil.getContext().getBean("phoneImageService");
			// The result of save is cast to Integer and unboxed, so a null or non-Integer key
			// throws and ends in the catch with code 120.
			int pIm=(Integer) picService.save(iv);
			//用于存储XML字段的map
			if (pIm > 0){
				map.put("return__code", "100");
			}else{
				map.put("return__code", "101");
			}
			 outputStream.write(SimpleXMLUtil.newInstance.create(map).getBytes("UTF-8"));
			logger.info("[结束上传时间:("+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())+")]");
				
			
		} catch (Exception e) {
	    	// A new map, because the map from the try block is out of scope here; every failure
	    	// caught here sends code 120 with this MessageType.
	    	HashMap<String,String> map=new HashMap<String,String>();
			map.put("MessageType", "上传失败！");
	    	map.put("return__code", "120");
	    	outputStream.write(SimpleXMLUtil.newInstance.create(map).getBytes("UTF-8"));
			logger.error("[无效的multipart/form-data]", e);
			return;
		 } finally{
			 outputStream.close();
		 }
	}
	
}
