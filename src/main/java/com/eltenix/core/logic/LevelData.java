/*
 * Holds per-level counters of resources earned, spent and bought, plus a balance snapshot, each
 * keyed by resource name. The up* methods add into the counter maps and setNew stamps a creation
 * time. The getters hand out the live maps for JSON output elsewhere.
 */
package com.eltenix.core.logic;

import com.eltenix.core.utils.DeviceUtils;

import java.io.Serializable;
import java.util.HashMap;

public class LevelData implements Serializable{

	private static final long serialVersionUID = 5L;
	private static final String NAME = LevelData.class.getSimpleName();
	
	private int level;
	private long timestamp;
	private HashMap<String, Integer> balance;
	private HashMap<String, Integer> earned;
	private HashMap<String, Integer> spent;
	private HashMap<String, Integer> bought;
	private boolean isNew;
	
	/**
	 * Starts at level 1 with timestamp 0, which the JSON writer treats as no timestamp, and with
	 * empty maps.
	 */
	public LevelData(){
		isNew = false;
		timestamp = 0;
		level = 1;
		balance = new HashMap<String, Integer>();
		spent = new HashMap<String, Integer>();
		earned = new HashMap<String, Integer>();
		bought = new HashMap<String, Integer>();
	}
	
	public LevelData(int level, boolean isNew){
		this();
		this.level = level;
		setNew(isNew);
	}
	
	/**
	 * The timestamp is set only when isNew is true; passing false keeps any earlier value.
	 */
	public void setNew(boolean isNew){
		this.isNew = isNew;
		if(isNew) timestamp = DeviceUtils.getCurrentUnixTime();
	}
	
	/**
	 * Adds resCount to the running total, or starts the total at resCount; e.g. spent {gold=5}
	 * plus 3 gives gold=8. upEarned and upBought follow the same rule.
	 */
	public void upSpend(String resName, int resCount){
		if(spent.containsKey(resName)){
        	Integer count = spent.get(resName);
        	spent.put(resName, count + resCount);
        } else {
        	spent.put(resName, resCount);
        }
	}
	
	public void upEarned(String resName, int resCount){
		if(earned.containsKey(resName)){
        	Integer count = earned.get(resName);
        	earned.put(resName, count + resCount);
        } else {
        	earned.put(resName, resCount);
        }
	}
	
	public void upBought(String resName, int resCount){
		if(bought.containsKey(resName)){
        	Integer count = bought.get(resName);
        	bought.put(resName, count + resCount);
        } else {
        	bought.put(resName, resCount);
        }
	}
	
	/**
	 * Stores the given map itself rather than a copy, so later changes by the caller show up here;
	 * null leaves the current balance in place.
	 */
	public void setBalance(HashMap<String, Integer> gameResources){
		if(gameResources != null) balance = gameResources;
	}
	
	public int getLevel(){
		return level;
	}
	
	public long getTimestamp(){
		return timestamp;
	}
	
	public final String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("\nLevel: ").append(level);
		sb.append("\nTimestanp: ").append(timestamp);
		sb.append("\nIsNew: ").append(isNew);
		sb.append("\nBalance: ").append(balance.toString());
		sb.append("\nSpent: ").append(spent.toString());
		sb.append("\nEarned: ").append(earned.toString());
		sb.append("\nBought: ").append(bought.toString());
		
		return sb.toString();
	}
	
	public HashMap<String, Integer> getBalance(){
		return balance;
	}
	
	public HashMap<String, Integer> getEarned(){
		return earned;
	}
	
	public HashMap<String, Integer> getSpent(){
		return spent;
	}
	
	public HashMap<String, Integer> getBought(){
		return bought;
	}
}
