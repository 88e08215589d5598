/*
 * JAXB model of the payment account configuration: under the root element, a servers element holds
 * repeated server entries, which ServerMapAdapter turns into a map keyed by each entry's account
 * id and back into a list when writing.
 */
package com.lanrotro.walnut.basicservice.module.wechat.config.xml;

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
public class WechatPayGroup {
	/**
	 * The adapter lets JAXB read the list form while code looks accounts up by id.
	 */
	@XmlJavaTypeAdapter(ServerMapAdapter.class)
	private Map<String, WechatPayElement> servers = Maps.newHashMap();

	public Map<String, WechatPayElement> getServers() {
		return servers;
	}

	public void setServers(Map<String, WechatPayElement> servers) {
		this.servers = servers;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class ServerConfigType {
		@XmlElement(name = "server")
		private List<WechatPayElement> servers = Lists.newArrayList();

		public List<WechatPayElement> getServers() {
			return servers;
		}

		public void setServers(List<WechatPayElement> servers) {
			this.servers = servers;
		}
	}

	public static final class ServerMapAdapter extends XmlAdapter<ServerConfigType, Map<String, WechatPayElement>> {

		@Override
		public Map<String, WechatPayElement> unmarshal(ServerConfigType v) throws Exception {
			Map<String, WechatPayElement> map = Maps.newHashMap();
			for (WechatPayElement server : v.getServers()) {
				// Two entries sharing an account id, such as two with id a, fail with
				// IllegalArgumentException "Duplicate key a" instead of one silently replacing the
				// other.
				Preconditions.checkArgument(!map.containsKey(server.getAccountId()), "Duplicate key %s",
						server.getAccountId());
				map.put(server.getAccountId(), server);
			}
			return map;
		}

		@Override
		public ServerConfigType marshal(Map<String, WechatPayElement> v) throws Exception {
			List<WechatPayElement> serverList = Lists.newArrayList();
			// Map keys are not written, only values, so each element's own account id is what a
			// re-read will key by; order follows HashMap iteration.
			for (Map.Entry<String, WechatPayElement> en : v.entrySet()) {
				serverList.add(en.getValue());
			}
			ServerConfigType servers = new ServerConfigType();
			servers.setServers(serverList);
			return servers;
		}

	}

}
