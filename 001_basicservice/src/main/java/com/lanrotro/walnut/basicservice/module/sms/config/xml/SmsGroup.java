/*
 * JAXB model of the SMS server configuration, a root element whose server entries are held in Java
 * as a map keyed by account id. The nested adapter converts the XML list form into that map on
 * read and back into a list on write, so the map itself never appears in the XML.
 */
package com.lanrotro.walnut.basicservice.module.sms.config.xml;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "root")
public class SmsGroup {
	@XmlJavaTypeAdapter(ServerMapAdapter.class)
	private Map<String, SmsElement> servers = Maps.newHashMap();
	public Map<String, SmsElement> getServers() {
		return servers;
	}
	public void setServers(Map<String, SmsElement> servers) {
		this.servers = servers;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class ServerConfigType {
		/**
		 * Each server child element becomes one item of this list.
		 */
		@XmlElement(name = "server")
		private List<SmsElement> servers = Lists.newArrayList();
		public List<SmsElement> getServers() {
			return servers;
		}
		public void setServers(List<SmsElement> servers) {
			this.servers = servers;
		}
	}

	public static final class ServerMapAdapter extends
			XmlAdapter<ServerConfigType, Map<String, SmsElement>> {

		@Override
		public Map<String, SmsElement> unmarshal(ServerConfigType v)
				throws Exception {
			Map<String, SmsElement> map = Maps.newHashMap();
			for (SmsElement server : v.getServers()) {
				// A second entry with the same account id throws IllegalArgumentException and
				// fails the whole unmarshal, instead of letting the later entry overwrite the
				// earlier one.
				Preconditions.checkArgument(!map.containsKey(server.getAccountId()),
						"Duplicate key %s", server.getAccountId());
				map.put(server.getAccountId(), server);
			}
			return map;
		}
		@Override
		public ServerConfigType marshal(Map<String, SmsElement> v)
				throws Exception {
			List<SmsElement> nodes = Lists.newArrayList();
			// Only values are written, because unmarshal rebuilds keys from each element's account
			// id. Output order follows HashMap iteration, so it need not match the order of the
			// input.
			for (Map.Entry<String, SmsElement> entry : v.entrySet()) {
				nodes.add(entry.getValue());
			}
			ServerConfigType type = new ServerConfigType();
			type.setServers(nodes);
			return type;
		}
	}
}
