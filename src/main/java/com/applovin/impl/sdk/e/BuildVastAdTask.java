/*
 * Walks the XML nodes held by the ad context, gathers two text values, two tracker sets and three
 * parsed objects from them, builds one ad from all of these and, if validation passes, queues a
 * CacheVastAdTask for it; otherwise it reports the failure through the listener. Each parsing
 * helper receives the value gathered so far and returns the one to keep, so nodes visited later
 * can change what earlier nodes produced. The queue chosen for the caching task depends on setting
 * bf and on the built ad's type.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.tasks.TaskManager;

import app.strings.StringDecryptor;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdType;

import java.util.HashSet;

public class BuildVastAdTask
  extends a
{
  /**
   * Listener passed on to the caching task on success, or to the failure handler when validation
   * fails.
   */
  private final AppLovinAdLoadListener c;
  /**
   * Ad context whose b() list drives the loop and whose c() to f() values are copied into the
   * built ad.
   */
  private com.applovin.impl.a.c a_5;
  
  public BuildVastAdTask(com.applovin.impl.a.c adContext, AppLovinAdLoadListener listener, com.applovin.impl.sdk.CoreSdk sdk)
  {
    super(StringDecryptor.decrypt(""), sdk);
    this.c = listener;
    this.a_5 = adContext;
  }
  
  @Override
  public void run()
  {
    a(StringDecryptor.decrypt(""));
    // The node count is only a starting capacity for both sets; they grow as needed.
    int size = this.a_5.b().size();
    HashSet<com.applovin.impl.a.VastTracker> primaryTrackers = new HashSet<>(size);
    HashSet<com.applovin.impl.a.VastTracker> secondaryTrackers = new HashSet<>(size);
    // Accumulators start empty or null; a node lacking a section leaves them unchanged, and any
    // still null after the loop go to the builder as null.
    String primaryText = "";
    com.applovin.impl.a.f_2 attribute = null;
    com.applovin.impl.a.VastVideoCreative metadata = null;
    com.applovin.impl.a.b vastAd = null;
    String secondaryText = "";
    for (com.applovin.impl.sdk.utils.XmlNode node : this.a_5.b())
    {
      // The child name looked up depends on the i_2.a(node) test; a node with neither child is
      // logged below and skipped.
      com.applovin.impl.sdk.utils.XmlNode child = node.c(StringDecryptor.decrypt(com.applovin.impl.a.i_2.a(node) ? ""
          : ""));
      if (child != null)
      {
        com.applovin.impl.sdk.utils.XmlNode attributeNode = child.c(StringDecryptor.decrypt(""));
        if (attributeNode != null) {
          attribute = com.applovin.impl.a.f_2.a(attributeNode, attribute, this.b_3);
        }
        // The current text goes in and the returned text replaces it, so the value after the loop
        // is whatever the last call returned.
        primaryText = com.applovin.impl.a.i_2.a(child, StringDecryptor.decrypt(""), primaryText);
        secondaryText = com.applovin.impl.a.i_2.a(child, StringDecryptor.decrypt(""), secondaryText);
        // Trackers from the child and from the nested section both go into the same primary set,
        // so equal trackers are kept once.
        com.applovin.impl.a.i_2.a(child.a(StringDecryptor.decrypt("")), primaryTrackers, this.a_5, this.b_3);
        com.applovin.impl.sdk.utils.XmlNode nestedNode = child.b(StringDecryptor.decrypt(""));
        if (nestedNode != null) {
          com.applovin.impl.a.i_2.a(nestedNode.a(StringDecryptor.decrypt("")), primaryTrackers, this.a_5, this.b_3);
        }
        // This list fills the separate secondary set that the builder receives through b(...).
        com.applovin.impl.a.i_2.a(child.a(StringDecryptor.decrypt("")), secondaryTrackers, this.a_5, this.b_3);
        com.applovin.impl.sdk.utils.XmlNode listNode = child.b(StringDecryptor.decrypt(""));
        if (listNode != null)
        {
          // Each item is tried first for a creative section and then for a wrapper; an item with
          // the creative section never reaches the wrapper check, and an item with neither is only
          // logged.
          for (com.applovin.impl.sdk.utils.XmlNode item : listNode.d())
          {
            com.applovin.impl.sdk.utils.XmlNode metadataNode = item.b(StringDecryptor.decrypt(""));
            if (metadataNode != null)
            {
              metadata = com.applovin.impl.a.VastVideoCreative.a(metadataNode, metadata, this.a_5, this.b_3);
              continue;
            }
            com.applovin.impl.sdk.utils.XmlNode wrapperNode = item.c(StringDecryptor.decrypt(""));
            if (wrapperNode != null)
            {
              // A wrapper without this inner node changes nothing but still skips the log line.
              com.applovin.impl.sdk.utils.XmlNode adNode = wrapperNode.c(StringDecryptor.decrypt(""));
              if (adNode != null) {
                vastAd = com.applovin.impl.a.b.a(adNode, vastAd, this.a_5, this.b_3);
              }
              continue;
            }
            d(StringDecryptor.decrypt("") + item);
          }
        }
        continue;
      }
      d(StringDecryptor.decrypt("") + node);
    }
    com.applovin.impl.a.a ad = com.applovin.impl.a.a.aS().a(this.b_3).a(this.a_5.c()).b(this.a_5.d()).a(this.a_5.e()).a(this.a_5.f()).a(primaryText)
        .b(secondaryText).a(attribute).a(metadata).a(vastAd).a(primaryTrackers).b(secondaryTrackers).a();
    // A null result means the ad passed validation; any error is reported through i_2 with code -6
    // instead of caching.
    com.applovin.impl.a.d error = com.applovin.impl.a.i_2.a(ad);
    if (error == null)
    {
      CacheVastAdTask task = new CacheVastAdTask(ad, this.b_3, this.c);
      // Default queue is h; it changes only when setting bf is true and the type is REGULAR (f) or
      // INCENTIVIZED (g), so other types stay on h.
      TaskManager.a queue = TaskManager.a.h;
      // When enabled, regular and incentivized ads get their own queues
      if (this.b_3.a(com.applovin.impl.sdk.c.b.bf).booleanValue())
      {
        if (ad.getType() == AppLovinAdType.REGULAR) {
          queue = TaskManager.a.f;
        } else if (ad.getType() == AppLovinAdType.INCENTIVIZED) {
          queue = TaskManager.a.g;
        }
      }
      this.b_3.Q().a(task, queue);
    }
    else
    {
      com.applovin.impl.a.i_2.a(this.a_5, this.c, error, -6, this.b_3);
    }
  }
}
