/*
 * Keeps metrics and resource counters grouped by level, in a map keyed by the level number as a
 * decimal string. setLevel makes sure entries exist for a level and for the one after it, so that
 * addMetric and the up* methods, which write to level + 1, find an entry. toJSON turns the levels
 * up to the client's last level into one JSON object. copyEndLevelResources moves later-level
 * entries across from another storage.
 */
package com.eltenix.core.logic;

import com.eltenix.core.data.metrics.Metric;
import com.eltenix.core.data.metrics.aggregated.AggregatedMetric;
import com.eltenix.core.utils.log.CoreLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetricsStorage implements Serializable 
{
	private static final long serialVersionUID = 5L;
	public static final String NAME = MetricsStorage.class.getSimpleName();
	
	private HashMap<String, LevelMetrics> levels;  
	
	public MetricsStorage()
	{
		levels = new HashMap<String, LevelMetrics>(); 
	}
	
	/**
	 * Creates entries for startLevel and startLevel + 1.
	 */
	public MetricsStorage(int startLevel)
    {
        this();	
        setLevel(startLevel, null, false);
    }
	
	/**
	 * A level with no entry gives a null lookup, so setLevel must have created it first.
	 */
	synchronized public boolean addMetric(int targetLevel, Metric metric)
	{ 
        String level = String.valueOf(targetLevel); 
		return levels.get(level).addMetric(metric); 
	}
	
	public boolean isMetricExist(String metricCode) 
	{
	    Iterator<Entry<String, LevelMetrics>> lm_it = levels.entrySet().iterator();
	    while(lm_it.hasNext()) 
	    {
           if (lm_it.next().getValue().containsMetric(metricCode)) return true;
        }
        return false;
    }

	/**
	 * Output keys are level strings, and each value holds the level data plus an events object
	 * that maps each metric code to its JSON array. Any exception stops the loop and is logged,
	 * and the partly built object is returned.
	 */
	public JSONObject toJSON()
	{	
		JSONObject mt =new JSONObject();
		
		try
		{
		    Iterator<Entry<String, LevelMetrics>> lm_it = levels.entrySet().iterator(); 
		    
			while (lm_it.hasNext()) 
			{
			    Entry<String, LevelMetrics> lm_entry = lm_it.next();
			    LevelData ld = lm_entry.getValue().getLevelData();
			    ArrayList<Metric> ld_sm = lm_entry.getValue().getSimpleMetrics();
			    HashMap<String, AggregatedMetric> ld_am = lm_entry.getValue().getAggregatedMetrics();
			    // Levels above the data storage's last level are left out.
			    if (ld.getLevel() <= SDKClient.getInstance().getDataStorage().getLastLevel())
			    {
				    JSONObject currentLevel=new JSONObject();	
					
					writeLevelData(currentLevel, ld);
				    
				    JSONObject events = new JSONObject();
				    
				    //LEVEL DATA SERIES-----------------------
				    if (ld_sm.size() > 0)
				    {
					    for (Metric item : ld_sm) 
					    {
					    	// Simple metrics with the same code share one array, in list order.
					    	if(!events.has(item.getMetricCode())){
					    		events.put(item.getMetricCode(), new JSONArray());
					    	}
					    	
					    	JSONArray ar = events.getJSONArray(item.getMetricCode());
					    	ar.put(item.toJSON());
					    }
				    }
				    
				    //AGGREGATION SERIES----------------------
				    if (ld_am.size() > 0)
				    {
						for (Entry<String, AggregatedMetric> item : ld_am.entrySet()) 
						{	
							AggregatedMetric mx = item.getValue();
							
							// An aggregated metric is written only when no simple metric already
							// used its code; its value is the entries field of its own JSON.
							if(!events.has(mx.getMetricCode())){
					    		events.put(mx.getMetricCode(), mx.toJSON().get("entries"));
					    	}
						}
				    }
				    
				    // A level with no events gets no events key.
				    if (events.length() > 0) 
				    	currentLevel.put("events", events);
					
				    mt.put(lm_entry.getKey(), currentLevel);
			    }
		    }		
		}
		catch(Exception e)
		{
			CoreLog.e(NAME, "", e);
		}
		
		return mt;
	}
	
	/**
	 * Writes timestamp only when it is non-zero, and each of the four maps only when it is
	 * non-empty, copying the entries into a nested object.
	 */
	private static void writeLevelData(JSONObject currentLevel, LevelData ld) throws JSONException{
		if (ld.getTimestamp() != 0)
			currentLevel.put("timestamp", ld.getTimestamp());
		
		if (ld.getBalance().size() > 0 ){
			JSONObject balance = new JSONObject();
			Iterator<Entry<String, Integer>> iter = ld.getBalance().entrySet().iterator();
			while(iter.hasNext()){
				Entry<String, Integer> pair = iter.next();
				balance.put(pair.getKey(), pair.getValue());
			}
			currentLevel.put("balance", balance);
		} 
		
		if (ld.getEarned().size() > 0){
			JSONObject earned = new JSONObject();
			Iterator<Entry<String, Integer>> iter = ld.getEarned().entrySet().iterator();
			while(iter.hasNext()){
				Entry<String, Integer> pair = iter.next();
				earned.put(pair.getKey(), pair.getValue());
			}
			currentLevel.put("earned", earned);
		} 
		
		if (ld.getSpent().size() > 0){
			JSONObject spent = new JSONObject();
			Iterator<Entry<String, Integer>> iter = ld.getSpent().entrySet().iterator();
			while(iter.hasNext()){
				Entry<String, Integer> pair = iter.next();
				spent.put(pair.getKey(), pair.getValue());
			}
			currentLevel.put("spent", spent);
		} 
		
		if (ld.getBought().size() > 0){
			JSONObject bought = new JSONObject();
			Iterator<Entry<String, Integer>> iter = ld.getBought().entrySet().iterator();
			while(iter.hasNext()){
				Entry<String, Integer> pair = iter.next();
				bought.put(pair.getKey(), pair.getValue());
			}
			currentLevel.put("bought", bought);
		} 
	}
	
	/**
	 * Sums getMetricsCount over all levels.
	 */
	public int size(){
	    int s = 0;
        
        Iterator<Entry<String, LevelMetrics>> lm_it = levels.entrySet().iterator(); 
        
        while (lm_it.hasNext()) 
            s += lm_it.next().getValue().getMetricsCount();
		return s;
	}
	
	/**
	 * E.g. setLevel(3, res, true) creates entry 3 with res if it is missing; otherwise it marks
	 * entry 3 new and sets its balance, and a null res leaves that balance. It then adds entry 4,
	 * not new and with no resources, if absent.
	 */
	public void setLevel(int level, HashMap<String, Integer> resources, boolean isNew){
		String levelString = String.valueOf(level);
		String nextLevelString = String.valueOf(level + 1);
		
		//Если ключ не уществует
		if(!levels.containsKey(levelString)){
			levels.put(levelString, new LevelMetrics(level, isNew, resources));
		} else {
			levels.get(levelString).getLevelData().setNew(isNew);
			levels.get(levelString).getLevelData().setBalance(resources);
		}
		
		if(!levels.containsKey(nextLevelString)) levels.put(nextLevelString, new LevelMetrics(level + 1, false, null));
	}
	
	/**
	 * Counters for a level are recorded under the entry for level + 1, e.g. upSpend(3, ...)
	 * updates entry 4.
	 */
	public void upSpend(int level, int resCount, String resName){
		level += 1;
		levels.get(String.valueOf(level)).upSpend(resName, resCount);
	}
	
	public void upEarned(int level, int resCount, String resName){
		level += 1;
		levels.get(String.valueOf(level)).upEarned(resName, resCount);
	}
	
	public void upBought(int level, int resCount, String resName){
		level += 1;
		levels.get(String.valueOf(level)).upBought(resName, resCount);
	}
	
	/**
	 * Takes every entry of from whose level is above the given level, empties its metrics, and
	 * puts that same object under the same key here, replacing any entry. from keeps referring to
	 * the now-emptied objects.
	 */
	public void copyEndLevelResources(int level, MetricsStorage from){

		Iterator<Entry<String, LevelMetrics>> lm_it = from.levels.entrySet().iterator(); 
		
		while (lm_it.hasNext()) {
		    Entry<String, LevelMetrics> lm = lm_it.next();
			if(lm.getValue().getLevelData().getLevel() > level){
				LevelMetrics value = lm.getValue();
				value.clearMetrics();
				levels.put(lm.getKey(), value);
			}
		}
	}
}
