/*
 * A Spring MVC controller under /upload that takes multipart posts from a phone client.
 * uploadImage reads the parts in arrival order. It saves each file part under a per-day folder
 * below the configured image base, or fileBase when that is empty, and copies known text fields
 * into one PhoneImageEntity. It then passes the entity to the phoneImageService bean and reports
 * the result as a Head code inside the returned ResponseBean. uploadLogFile stores every non-empty
 * file part under a per-day folder below the log base and reports back the same way. Both parse
 * with commons-fileupload's DiskFileUpload, so a malformed body lands in their outer catch.
 */
package cn.com.norvevia.phoneif.command.pi;

import cn.com.norvevia.phoneif.command.Head;
import cn.com.norvevia.phoneif.command.ImageServiceConfig;
import cn.com.norvevia.phoneif.command.vo.ResponseBean;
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
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jeecgframework.core.constant.Globals;
import org.jeecgframework.core.util.ApplicationContextUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/upload")
public class ImageAction {
	Logger logger = Logger.getLogger(ImageAction.class);
	
	/**
	 * Used when ImageServiceConfig.getImageBase() is null or empty; the day string is appended
	 * directly, so whichever base is used must end with a separator.
	 */
	private static String fileBase = "/crm/nfsmnt/AutditImagesUpload/";
	@Autowired
	private ImageServiceConfig imageServiceConfig;
	@ResponseBody	
	@RequestMapping("/image")
	public ResponseBean uploadImage(HttpServletRequest request,HttpServletResponse response) throws IOException{
		logger.info("开始上传文件");
		
		//设置响应内容: the ResponseBean is written as JSON
		response.setContentType("application/json;charset=UTF-8"); 
		// DiskFileUpload with default settings; parseRequest below reads the whole multipart body
		// into FileItem objects before any part is handled.
		DiskFileUpload fu = new DiskFileUpload();
		//接收上传的文件
		List<FileItem> fileItems = new ArrayList<FileItem>();
		//构建写入数据库的对象
		PhoneImageEntity iv = new PhoneImageEntity();
		// rb and head are returned on every path, and head's code is what tells the client whether
		// the file write and the database insert worked.
		ResponseBean rb = new ResponseBean();
		Head head = new Head();
		try {
			//得到所有的控件对象  
			fileItems = fu.parseRequest(request);
			//依次处理每一个控件
			Iterator iter = fileItems.iterator();
			// Only one entity is built per request, so if several files arrive iv keeps the
			// relative path of the last one written, and a repeated text field keeps its last
			// value.
			while (iter.hasNext()) {
				//读取控件中的内容
				String name = null;
				FileItem item = (FileItem) iter.next();
				if (!item.isFormField()) {
					//取得文件的3个属性
					name = item.getName();
					// Keeps only the text after the last '/', dropping a client-side folder path;
					// if there is no '/', lastIndexOf gives -1 and the whole name is kept.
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
						// indexOf finds the first dot: for photo.jpg, point is 5, the stem is
						// photo and .jpg is kept. For a.b.jpg the suffix is .b.jpg. For scan with
						// no dot, point becomes 4, the whole name is the stem and the suffix is
						// empty.
						if (point < 0) point = name.length(); //no extension
						// New name is the current time in milliseconds as hex, an underscore, the
						// hex of the stem's String.hashCode, then the original suffix.
						name = Long.toHexString(new java.util.Date().getTime()) + "_"
								+ Integer.toHexString(name.substring(0, point).hashCode()) + name.substring(point, name.length());
						logger.info(name);
						java.util.Date date = new java.util.Date();
				        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				        // The stored path is /day/name without the base, while the folder below is
				        // base + day, so base + relativePath locates the written file.
				        String date1 = df.format(date);
				        //相对路径
				        String relativePath = '/' + date1 + '/' + name;
				        //绝对路径
				    	String imageDir = StringUtils.defaultIfEmpty(imageServiceConfig.getImageBase(), fileBase) + date1;
						logger.info(imageDir);
						//判断文件夹是否存在
						File dirFile=new File(imageDir);
						// Creates the day folder on the first upload of that day; a failed mkdirs
						// is only logged, and the outcome is then decided by item.write below.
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
							// On any write failure the method returns code 120 at once, so no
							// database row is added and the remaining parts are not read.
							item.write(fNew);
							//设置图片要写入数据库的相对路径
							iv.setPic(relativePath);
						} catch (Exception e) {
							logger.error("文件写入失败:", e);
							head.setCode(120);
							head.setMessage("文件写入失败:");
							rb.setHead(head);
							return rb;
						}
						logger.info("[----step3----]");
					}
				} else {
						InputStream in = null;
						BufferedReader bfr = null;
						// Each recognised field is read as its first UTF-8 line only; a field name
						// not listed here is ignored apart from the log line below.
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
						}
						logger.info("[-----step4"+fName+"------]");
						
					} 
			}
			
			// The service is fetched from the Spring context by bean name on each request; the
			// boolean from doAddSql picks RETURN_SUCCESS or RETURN_FAIL.
			PhoneImageServiceI picService=(PhoneImageServiceI)ApplicationContextUtil.getContext().getBean("phoneImageService");
			
			if (picService.doAddSql(iv)){
				head.setCode(Globals.RETURN_SUCCESS);
				head.setMessage("图片上传成功!");
			}else{
				head.setCode(Globals.RETURN_FAIL);
				head.setMessage("图片上传失败:");
			}
			rb.setHead(head);
			logger.info("[结束上传时间:("+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())+")]");
				
			
		} catch (Exception e) {
			// Reached by a parse failure, a failed field read, a failed bean lookup or a service
			// exception; the ResponseBean with RETURN_FAIL is still returned as the response body.
			head.setCode(Globals.RETURN_FAIL);
			head.setMessage("图片上传失败:");
			rb.setHead(head);
			logger.error("[无效的multipart/form-data]", e);
		 }
		return rb;
		}
	
	
	/**
	 * Saves every non-empty file part under getFileLogBase() plus today's yyyy-MM-dd folder, with
	 * each name prefixed by the current time in hex milliseconds; form fields are skipped. Any
	 * exception gives RETURN_FAIL, while files already written before it stay on disk.
	 */
	@ResponseBody
	@RequestMapping("/logfile")
	public ResponseBean uploadLogFile(HttpServletRequest request){
		ResponseBean rb = new ResponseBean();
		Head head = new Head();
		try {
			//日志文件存放目录
			String logDir = imageServiceConfig.getFileLogBase() + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			// The mkdirs result is ignored: it is false both when the folder already exists and
			// when creation fails, and a missing folder shows up as an exception from item.write.
			new File(logDir).mkdirs();
			for (Object o : new DiskFileUpload().parseRequest(request)) {
				FileItem item = (FileItem) o;
				// Zero-size parts are skipped, so an empty file field writes nothing and the
				// request still reports success.
				if (!item.isFormField() && item.getSize() > 0) {
					String name = item.getName().substring(item.getName().lastIndexOf('/') + 1);
					item.write(new File(logDir, Long.toHexString(new Date().getTime()) + "_" + name));
				}
			}
			head.setCode(Globals.RETURN_SUCCESS);
			head.setMessage("日志上传成功!");
		} catch (Exception e) {
			logger.error("[日志上传失败]", e);
			head.setCode(Globals.RETURN_FAIL);
			head.setMessage("日志上传失败:");
		}
		rb.setHead(head);
		return rb;
	}
	
}
