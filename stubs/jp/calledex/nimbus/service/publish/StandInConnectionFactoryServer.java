/*
 * Stand-in for the server side, not part of this library: it plays the service that exports the
 * remote connection factories and hands their stubs out, so that the stubs have a server to call.
 * It is built with the tests only and never goes into the jar.
 */
package jp.calledex.nimbus.service.publish;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMISocketFactory;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

/**
 * コネクションファクトリサーバのスタンドイン。<p>
 * Usage: {@code StandInConnectionFactoryServer <registry port>}
 *
 */
public class StandInConnectionFactoryServer{
	
	/**
	 * The nine stubs' class names less {@code _Stub}: the names the factories are bound under.
	 */
	static final String[] NAMES = {
		"RemoteClientConnectionFactory",
		"DistributedClientConnectionFactoryImpl",
		"DistributedConnectionFactoryService",
		"GroupClientConnectionFactoryImpl",
		"GroupClientConnectionFactoryService",
		"GroupConnectionFactoryService",
		"ClusterClientConnectionFactoryService",
		"ClusterConnectionFactoryService",
		"RemoteClusterClientConnectionFactory"
	};
	
	/**
	 * Kept referenced so that the registry and the factories stay exported.
	 */
	static Registry registry;
	static final List<Factory> factories = new ArrayList<Factory>();
	
	public static void main(String[] args) throws Exception{
		if(System.getProperty("java.rmi.server.hostname") == null){
			System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		}
		// Listens only on the address that the stubs handed out point at.
		final InetAddress address = InetAddress.getByName(System.getProperty("java.rmi.server.hostname"));
		RMISocketFactory.setSocketFactory(new RMISocketFactory(){
			public Socket createSocket(String host, int port) throws IOException{
				return new Socket(host, port);
			}
			public ServerSocket createServerSocket(int port) throws IOException{
				return new ServerSocket(port, 0, address);
			}
		});
		registry = LocateRegistry.createRegistry(Integer.parseInt(args[0]));
		for(String name : NAMES){
			Factory factory = new Factory(name);
			factories.add(factory);
			registry.bind(name, export(factory, Class.forName("jp.calledex.nimbus.service.publish." + name + "_Stub")));
		}
		System.out.println("bound " + NAMES.length + " factories in the registry on " + address.getHostAddress() + ":" + args[0]);
	}
	
	/**
	 * Exports the factory and builds the stub class over its RemoteRef, as the RMI runtime builds
	 * a static stub.
	 */
	static Remote export(Remote factory, Class<?> stubClass) throws Exception{
		Remote exported = UnicastRemoteObject.exportObject(factory, 0);
		RemoteRef ref = ((RemoteObject)Proxy.getInvocationHandler(exported)).getRef();
		return (Remote)stubClass.getConstructor(RemoteRef.class).newInstance(ref);
	}
	
	/**
	 * A remote factory that creates a new connection on each call and counts them.
	 */
	static class Factory implements ClusterClientConnectionFactory{
		
		private final String name;
		private int count;
		
		Factory(String name){
			this.name = name;
		}
		
		public synchronized ClientConnection getClientConnection(){
			return new Connection(name, ++count, false);
		}
		
		public synchronized ClientConnection getInnerClientConnection(){
			return new Connection(name, ++count, true);
		}
		
		public synchronized int getClientCount(){
			return count;
		}
	}
	
	/**
	 * A connection, sent to the client by value.
	 */
	static class Connection implements ClientConnection, Serializable{
		
		private static final long serialVersionUID = 1;
		
		private final String factoryName;
		private final int number;
		private final boolean inner;
		
		Connection(String factoryName, int number, boolean inner){
			this.factoryName = factoryName;
			this.number = number;
			this.inner = inner;
		}
		
		public String toString(){
			return factoryName + (inner ? " inner connection #" : " connection #") + number;
		}
	}
}
