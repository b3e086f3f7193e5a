/*
 * Declares an HttpServlet subclass with no overrides, so it keeps HttpServlet's default handling
 * for every request method.
 */
package cn.com.norvevia.phoneif.command.pi;

import javax.servlet.http.HttpServlet;

public class LogFileUploadServlet extends HttpServlet {

}
