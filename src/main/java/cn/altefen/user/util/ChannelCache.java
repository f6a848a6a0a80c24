/*
 * Reads the app's channel code and name from an entry named META-INF/channel_<code>_<name> inside
 * the installed package file, or falls back to a built-in default. The first call to init creates
 * one shared instance, which parses during construction; later calls return that instance and
 * ignore their Context.
 */
package cn.altefen.user.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelCache {

	private ChannelCache(Context ctx) {

		this.parseFile(ctx);
	}

	private static ChannelCache cache;

	public static ChannelCache init(Context ctx) {

		if (cache == null) {
			cache = new ChannelCache(ctx);
		}

		return cache;
	}

	private String channelName;
	private static final String DEF_NAME = "DEMO_示例应用"; // 默认名称
	private String channelCode;

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void parseFile(Context context) {
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		String ret = "";
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// Only the first matching entry counts; if none matches or the file can't be read,
				// ret stays empty.
				if (entryName.startsWith("META-INF/channel_")) {
					ret = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		String[] channelParts = ret.split("_");
		if (channelParts == null || channelParts.length < 2) { // 小于2说明文件名没有渠道信息
			// An empty ret splits into one element, so a missing entry lands here.
			channelParts = DEF_NAME.split("_");
		} else {
			// For META-INF/channel_01_store, the split gives [META-INF/channel, 01, store];
			// cutting the first part and its underscore leaves 01_store, so code is 01 and name is
			// store.
			channelParts = ret.substring(channelParts[0].length() + 1).split("_"); // 得到的是渠道码和渠道名组成的数组
		}

		channelCode = channelParts[0];
		channelName = channelParts[1];
	}
}
