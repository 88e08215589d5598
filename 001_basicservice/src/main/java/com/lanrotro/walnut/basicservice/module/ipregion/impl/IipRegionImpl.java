/*
 * Maps a numeric IP address to a region record using two comma-separated files. The code file
 * fills _Geo2IPMap from geo id to regionDate, and the segment file fills _sortedIpBeans with
 * inclusive address ranges tagged by geo id, sorted with IpComp. Either form of init must run
 * before getRegion. getRegion finds the range holding the address and returns the regionDate for
 * that range's geo id, or null when no range or record matches.
 */
package com.lanrotro.walnut.basicservice.module.ipregion.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.my.mycommon.utils.IPUtil;
import com.lanrotro.walnut.basicservice.module.ipregion.IipRegion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IipRegionImpl implements IipRegion {
	protected static final Logger logger = LoggerFactory.getLogger(IipRegionImpl.class);
	
	/**
	 * Keyed by geo id; replaced by a fresh map each time a code file is loaded.
	 */
	private ConcurrentMap<Long, regionDate> _Geo2IPMap;
	
	/**
	 * One inclusive address range, minIp to maxIp, belonging to a geo id.
	 */
	class IPSegment
	{
		public long minIp;
		public long maxIp;
		public long MVGeoID;
		
		public IPSegment(long min,long max,long geoid)
		{
			minIp = min;
			maxIp = max;
			MVGeoID = geoid;
		}
		
		public long getBegin()
		{
			return minIp;
		}
		
		public long getEnd()
		{
			return maxIp;
		}
	}
	
	/**
	 * Orders by range start, then by range end, both ascending; the search in getRegion depends on
	 * the list being in this order.
	 */
	private static class IpComp implements Comparator<IPSegment>
	{

		@Override
		public int compare(IPSegment p1, IPSegment p2) {
			if (p1.getBegin() < p2.getBegin())
			{
				return -1;
			}
			else if (p1.getBegin() == p2.getBegin())
			{
				if (p1.getEnd() < p2.getEnd())
				{
					return -1;
				}
				return p1.getEnd() == p2.getEnd() ? 0 : 1;
			}
			else
			{
				return 1;
			}
		}
		
	}
	
	/**
	 * Each segment-file load appends to this list and then re-sorts the whole list.
	 */
	private volatile List<IPSegment> _sortedIpBeans = Lists.newArrayList();
	
	/**
	 * Reads rows of name1,name2,geoId. Returns false if reading or a geo id parse throws; rows
	 * read before that point stay in the map.
	 */
	private boolean LoadIPCodeFile(InputStream input) throws Exception
	{
		_Geo2IPMap = Maps.newConcurrentMap();
		BufferedReader br = null;
		
		try
		{
			br = new BufferedReader(new InputStreamReader(input));
			String line = "";
			int nrow = 0;
			while ((line = br.readLine()) != null)
			{
				// StringUtils.split merges adjacent commas and drops empty tokens, so a row with
				// an empty field has fewer than three parts and is skipped.
				String[] row = StringUtils.split(line,",");
				if (row == null)
				{
					continue;
				}
				if (row.length != 3)
				{
					continue;
				}
				regionDate data = new regionDate();
				data.name1 = row[0].trim();
				data.name2 = row[1].trim();
				data.MVGeoID = Long.parseLong(row[2]);
				
				// If a geo id repeats, the first row keeps its names.
				_Geo2IPMap.putIfAbsent(data.MVGeoID, data);
				++nrow;
			}
			
			System.out.println(nrow);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			if (br != null)
	        {
	        	try 
	        	{
					br.close();
					br = null;
				} 
	        	catch (IOException e) 
	        	{
					e.printStackTrace();
				}
	        }
		}
		return true;
	}
	
	/**
	 * Reads rows of startIp,endIp,geoId, turning each address into a long with IPUtil.getIp2long;
	 * getRegion compares its argument against these longs.
	 */
	private boolean LoadIPsuperadmin(InputStream input) throws Exception
	{
		BufferedReader br = null;
		try
		{
			br = new BufferedReader(new InputStreamReader(input));
			String line = "";
			int nrow = 0;
			while ((line = br.readLine()) != null)
			{
				String[] row = StringUtils.split(line,",");
				if (row == null)
				{
					continue;
				}
				if (row.length != 3)
				{
					continue;
				}
				long minIp = IPUtil.getIp2long(row[0]);
				long maxIp = IPUtil.getIp2long(row[1]);
				long MVGeoID = Long.parseLong(row[2]);
				IPSegment segment = new IPSegment(minIp,maxIp,MVGeoID);
				
				_sortedIpBeans.add(segment);
				++nrow;
			}
			
			System.out.println("ipSegment:" + nrow);
			
			// Sorting once after all rows are read keeps loading linear; an exception before this
			// line skips the sort and returns false.
			Collections.sort(_sortedIpBeans, new IpComp());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			if (br != null)
	        {
	        	try 
	        	{
					br.close();
					br = null;
				} 
	        	catch (IOException e) 
	        	{
					e.printStackTrace();
				}
	        }
		}
		return true;
	}

	@Override
	public boolean init() throws Exception
	{
		// A resource that is not found gives a null URL, and init throws. A false result from
		// either load makes init return false.
		return loadIPCodeFile("IPCodes.csv") & LoadIPsuperadmin("IPsuperadmin.csv");
	}
	
	/**
	 * Same as init() but reads caller-supplied streams; the non-short-circuit & makes the segment
	 * file load even when the code file fails.
	 */
	public boolean init(InputStream IPCodesStream, InputStream superadminStream) throws Exception
	{
		return LoadIPCodeFile(IPCodesStream) & LoadIPsuperadmin(superadminStream);
	}
	
	private boolean loadIPCodeFile(String fileName) throws Exception
	{
		// The context class loader looks the name up on the classpath.
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		URL fileURL = classLoader.getResource(fileName);
		return LoadIPCodeFile(fileURL.openStream());
	}
	
	private boolean LoadIPsuperadmin(String fileName) throws Exception
	{
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		URL fileURL = classLoader.getResource(fileName);
		return LoadIPsuperadmin(fileURL.openStream());
	}

	@Override
	public regionDate getRegion(long originIp) {

		try
		{
			// An empty list, as before init, gives null.
			int size = _sortedIpBeans.size();
			if (size == 0)
			{
				return null;
			}
	
			IPSegment foundIpBean = null;
			int offsetIndex = 0;
			int offsetSize = size - 1;
			int targetLength = 0;
			int halfLength = 0;
			try
			{
				long ipValue = originIp;
	
				// binary search narrows the range, then a linear scan covers the remainder
				while (true)
				{
					targetLength = offsetSize - offsetIndex;
					halfLength = targetLength/2;
					// halfLength above 1 means the span holds at least five segments, so smaller
					// spans skip probing. Example with ten segments: span 0..9 gives targetLength
					// 9, halfLength 4, probe index 4; if the address lies below segment 4, the
					// span becomes 0..3, targetLength 3, halfLength 1, and control falls to the
					// linear scan. An even targetLength such as 8 from span 0..8 probes index 5.
					if(halfLength > 1)
					{
						int halfIndex = offsetIndex + halfLength + (targetLength%2 == 0 ? 1 : 0);
						IPSegment ipObj = _sortedIpBeans.get(halfIndex);

						// Outside the probed range, the half that cannot hold the address is
						// dropped and the loop probes again; inside it, the probed segment is the
						// match.
						if(ipValue < ipObj.getBegin() || ipValue > ipObj.getEnd()) {
                            if (ipValue < ipObj.getBegin()) {
                                offsetSize = halfIndex - 1;
                            } else {
                                offsetIndex = halfIndex + 1;
                            }
                            continue;
                        }else {
							foundIpBean = ipObj;
						}
					}
					if(foundIpBean == null)
					{
						// Inclusive scan of the remaining span; the first range containing the
						// address wins.
						for(int i = offsetIndex; i <= offsetSize; i++)
						{
							IPSegment tmpIp = _sortedIpBeans.get(i);
							if (ipValue >= tmpIp.getBegin() && ipValue <= tmpIp.getEnd())
							{
								foundIpBean = tmpIp;
								break;
							}
						}
					}
					break;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				logger.error("",e);
			}
			
			if (foundIpBean == null)
				return null;
			
			// A matched segment whose geo id has no code-file row also gives null.
			return _Geo2IPMap.get(foundIpBean.MVGeoID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

}
