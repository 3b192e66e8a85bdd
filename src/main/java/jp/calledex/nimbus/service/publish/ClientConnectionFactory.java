/*
 * A remote interface that hands out client connections and reports a client count; as RMI
 * requires, each method declares RemoteException.
 */
package jp.calledex.nimbus.service.publish;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * クライアントコネクションファクトリ。<p>
 *
 */
public interface ClientConnectionFactory extends Remote{
	
	public ClientConnection getClientConnection() throws RemoteException, ConnectionCreateException;
	
	public int getClientCount() throws RemoteException;
}
