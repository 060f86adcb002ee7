package com.hp.mw.uddi.util;

import com.hp.mw.uddi.config.UDDIConfig;

/**
 * This class just gets current memory stats and runs the garbage collector.
 * It also will log memory usage to the audit file.
 *
 */
public class MemoryMonitor {
	
	/**
	 * For floating point percentage.
	 */
	private static final float hundred = 100.0f;


	/**
	 * Constructor.
	 */
	public MemoryMonitor() {
	}


	/**
	 * Get the total amount of memory in the Java virtual machine.
	 * @return the total memory in bytes
	 */
	public static long getTotalMemory() {
		return Runtime.getRuntime().totalMemory();
	}


	/**
	 * Get the total amount of memory available.
	 * @return the free memory in bytes
	 */
	public static long getFreeMemory() {
		return Runtime.getRuntime().freeMemory();
	}


	/**
	 * Get the total amount of memory in use by the Java virtual machine.
	 * @return the used memory in bytes
	 */
	public static long getUsedMemory() {
		// Measured against the current heap size, not the maximum the heap may grow to.
		return(getTotalMemory() - getFreeMemory());
	}


	/**
	 * Get the amount of used memory in percent.
	 * @return the used memory in percent
	 */
	public static float getMemoryUsage() {
		long free = getFreeMemory();
		long total = getTotalMemory();
		
		// Percent with two decimals, computed in integer math and truncated. For example, 1 used
		// of 3 gives 3333, which becomes 33.33. Scaling by 10000 overflows a long only above
		// roughly 9.2e14 bytes.
		long round = (((total - free) * 10000L) / total);
		return round / hundred;
	}


	/**
	 * Write the memory usage to the audit file.
	 */
	public static void logMemoryUsage() {

		long free  = getFreeMemory();
		long total = getTotalMemory();
		long used  = total - free;
		
		// free memory %
		long round = ((free * 10000L) / total);
		// Free and used percentages are truncated separately, so they can sum to just under 100:
		// 33.33 + 66.66.
		float freePrc = round / hundred;
		
		// used memory %
		round = ((used * 10000L) / total);
		float usedPrc = round / hundred;

		UDDIAudit.log(new StringBuffer().append("Memory: Total: ").append(total).append(" bytes.").toString());
		UDDIAudit.log(new StringBuffer().append("Memory: Free: ").append(free).append(" bytes.").toString());
		UDDIAudit.log(new StringBuffer().append("Memory: Used: ").append(used).append(" bytes.").toString());
		UDDIAudit.log(new StringBuffer().append("Memory: Usage: ").append(freePrc).append("% free,   ").append(usedPrc).append("% used.").toString());
	}
	
	
	/**
	 * Write the memory usage to the audit file.
	 * @param state the state the usage over
	 */
	public static void logMemoryUsage(String state) {
		// The state line is written before the four statistic lines.
		UDDIAudit.log(new StringBuffer().append("Memory: ").append(state).toString());
		logMemoryUsage();
	}
	

	/**
	 * Write the memory usage to the audit file.
	 * @param state the state the usage over
	 * @param thread the thread performing
	 */
	public static void logMemoryUsage(String state, String thread) {
		UDDIAudit.log(new StringBuffer().append("Memory: ").append(state).append(" ").append(thread).toString());
		logMemoryUsage();
	}
	

	/**
	 * Run the JVM garbage collector.
	 */
	public static void collectGarbage() {
		UDDIAudit.log("---=== Java Garbage Collector ===---");
		logMemoryUsage();
		UDDIAudit.log("Memory: GC running......");
		// gc is only a request. The log line that follows shows whatever the JVM actually freed.
		Runtime.getRuntime().gc();

		UDDIAudit.log("Memory: GC done!");
		logMemoryUsage();
	}


	/**
	 * Monitor the memory usage and trigger GC if needed.
	 */
	public static void monitor() {
		try {						
			UDDIConfig conf = UDDIConfig.getInstance();
			// The threshold is in the same percent units as getMemoryUsage: "80" triggers GC above
			// 80.00% of the current heap. A missing or empty value disables the check, and a
			// non-numeric value is swallowed by the catch below, so no GC runs.
			String startGC = conf.get("memory.monitor.threshold");
			if ((null != startGC) && (startGC.length() > 0)) {
				float limitMemUsage = Float.valueOf(startGC).floatValue();
				float memUsage = getMemoryUsage();
				if (memUsage > limitMemUsage) {
					collectGarbage();
				}
			}
		} catch (NumberFormatException nfe) {		
		}
	}
}
