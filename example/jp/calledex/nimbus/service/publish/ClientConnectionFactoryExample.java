/*
 * Looks up a factory by name in the RMI registry at the given host and port, then prints the given
 * number of connections from it and its client count. If it is a cluster factory, it also prints
 * one inner connection.
 */
package jp.calledex.nimbus.service.publish;

import java.rmi.registry.LocateRegistry;

/**
 * クライアントコネクションファクトリの使用例。<p>
 * Usage: {@code ClientConnectionFactoryExample <host> <port> <factory name> <count>}
 *
 */
public class ClientConnectionFactoryExample{
	
	public static void main(String[] args) throws Exception{
		ClientConnectionFactory factory = (ClientConnectionFactory)LocateRegistry.getRegistry(args[0], Integer.parseInt(args[1])).lookup(args[2]);
		for(int i = 0, count = Integer.parseInt(args[3]); i < count; i++){
			System.out.println(factory.getClientConnection());
		}
		System.out.println("client count: " + factory.getClientCount());
		if(factory instanceof ClusterClientConnectionFactory){
			System.out.println(((ClusterClientConnectionFactory)factory).getInnerClientConnection());
		}
	}
}
