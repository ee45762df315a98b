/*
 * Collects the Quartz scheduler property keys, each paired where needed with a default value. The
 * defaults describe a transactional JDBC job store, a simple thread pool of 12 threads at priority
 * 5, table names prefixed QRTZ_ and a misfire threshold of one minute.
 */
package com.wellato.job.constants;

/**
 * Constants which related to Scheduler and Quartz configuration
 *
 */
public final class QuartzJobConstants {

	
	/** Quartz Configuration properties */
	public static final String QRTZ_SCHD_SKIPUPDATECHECK = "org.quartz.scheduler.skipUpdateCheck";
	/**
	 * The value of this key names the data source that the job store takes its connections from,
	 * and QRTZ_DATASOURCE_NAME is that name.
	 */
	public static final String QRTZ_JOBSTORE_DATASOURCE = "org.quartz.jobStore.dataSource";
	public static final String QRTZ_DATASOURCE_NAME = "mobileFabricQuartzDS";
	public static final String QRTZ_SCHD_INSTANCEID = "org.quartz.scheduler.instanceId";
	/**
	 * Value for the instance id key; with AUTO, Quartz generates an id for each scheduler instance
	 * so that clustered nodes do not collide.
	 */
	public static final String AUTO = "AUTO";
	public static final String QRTZ_JOBSTORE_ACQUIRETRIGGLOCK = "org.quartz.jobStore.acquireTriggersWithinLock";
	public static final String QRTZ_JOBSTORE_DRIVERDELGATECLASS = "org.quartz.jobStore.driverDelegateClass";
	public static final String QRTZ_JOBSTORE_DRIVERDELGATE_DEFAULTVAL = "org.quartz.impl.jdbcjobstore.StdJDBCDelegate";
	public static final String QRTZ_SCHD_INSTANCENAME = "org.quartz.scheduler.instanceName";
	public static final String QRTZ_SCHD_INSTANCENAME_DEFAULTVAL = "MobileFabricScheduler";
	public static final String QRTZ_JOBSTORE_CLASS = "org.quartz.jobStore.class";
	public static final String QRTZ_JOBSTORE_CLASS_DEFAULTVAL = "org.quartz.impl.jdbcjobstore.JobStoreTX";
	public static final String QRTZ_THREADPOOL_CLASS = "org.quartz.threadPool.class";
	public static final String QRTZ_THREADPOOL_CLASS_DEFAULTVAL = "org.quartz.simpl.SimpleThreadPool";
	public static final String QRTZ_THREADPOOL_THREADPRIORITY = "org.quartz.threadPool.threadPriority";
	public static final String QRTZ_THREADPOOL_THREADPRIORITY_DEFAULTVAL = "5";
	public static final String QRTZ_JOBSTORE_ISCLUSTERED = "org.quartz.jobStore.isClustered";
	public static final String FALSE = "false";
	public static final String TRUE = "true";
	public static final String QRTZ_THREADPOOL_THREADCOUNT = "org.quartz.threadPool.threadCount";
	public static final String QRTZ_THREADPOOL_THREADCOUNT_DEFAULTVAL = "12";
	public static final String QRTZ_JOBSTORE_USEPROPERTIES = "org.quartz.jobStore.useProperties";
	public static final String QRTZ_JOBSTORE_TABLEPREFIX = "org.quartz.jobStore.tablePrefix";
	public static final String QRTZ_JOBSTORE_TABLEPREFIX_DEFAULTVAL = "QRTZ_";
	public static final String QRTZ_JOBSTORE_MISFIRETHRESHOLD = "org.quartz.jobStore.misfireThreshold";
	/**
	 * 60000 milliseconds, so a trigger that is late by more than one minute is treated as
	 * misfired.
	 */
	public static final String QRTZ_JOBSTORE_MISFIRETHRESHOLD_DEFAULTVAL = "60000";
	
	/**
	 * Prefix and suffix for a per-data-source key: joining QRTZ_DATASOURCE, QRTZ_DATASOURCE_NAME
	 * and DATASOURCE_JNDIURL gives org.quartz.dataSource.mobileFabricQuartzDS.jndiURL, whose value
	 * is the JNDI name to look up.
	 */
	public static final String QRTZ_DATASOURCE = "org.quartz.dataSource.";
	public static final String DATASOURCE_JNDIURL = ".jndiURL";
	
	/**
	 * Standard JNDI prefix for a component's environment entries, so a resource named jdbc/x is
	 * looked up as java:comp/env/jdbc/x.
	 */
	public static final String DATASOURCE_JNDIPREFIX = "java:comp/env/";

	/**
	 * Private so that this class of constants cannot be instantiated.
	 */
	private QuartzJobConstants() {
		
	}
}
