package gui;

import java.util.ArrayList;

/**
 * Esta classe eh responsavel por toda logica do jogo, ou seja, movimentar
 * pecas, mudar a vez do jogador, reconhecer tabuleiro, etc.
 *
 */
public class Logica {

	/**
	 * Matriz de pecas que representa o tabuleiro.
	 */
	private Pecas[][] tabuleiro;

	/**
	 * true: jogador preto, false: jogador branco.
	 */
	private boolean jogadorDaVez;

	/**
	 * true: existe alguma peca do jogador da vez que pode comer
	 */
	private boolean podemover;

	/**
	 * ArrayList de String que contem os caminhos completos das todas as pecas
	 * que podem comer
	 */
	private ArrayList<String> caminhos;

	/**
	 * ArrayList de String que contem as pecas que podem comer das todas pecas
	 * do jogador da vez
	 */
	private ArrayList<String> pecasComer;

	/**
	 * String que indica o destino que a peca pode chegar, ou seja, o caminho
	 * que a peca pode percorrer ate chegar ao destino
	 */
	private String desenharDest;

	/**
	 * String que indica a origem de onde pode partir uma peca que chegue no
	 * destino
	 */
	private String desenharOrig;

	/**
	 * Da diagonal esquerda para a direita I -> II -> III -> IV
	 */
	private boolean[] diagonal;

	/**
	 * Construtor usado para usar todos as funcionalidades da logica, ou seja,
	 * usado para movimentar as peças e etc...
	 *
	 * @param tab
	 *            O tabuleiro que sera manipulado.
	 */

	public Logica(Pecas[][] tab) {
		// The board array is shared, not copied, so every change made here is seen by whoever
		// holds the same array.
		tabuleiro = tab;
		// Black moves first.
		jogadorDaVez = true;
		podemover = false;

		caminhos = new ArrayList<String>();
		pecasComer = new ArrayList<String>();

		desenharDest = "";
		desenharOrig = "";
		diagonal = new boolean[4];
		diagonal[0] = false;
		diagonal[1] = false;
		diagonal[2] = false;
		diagonal[3] = false;
	}

	/**
	 * Funcionalidade da movimento de uma peca separada por turnos, ou seja, se
	 * for a vez do jogador comecar pelas pretas ele deve mover uma peca preta,
	 * depois troca de vez e o jogador seguinte deve mover uma peca branca.
	 *
	 * @param ox
	 *            Seria a origem da linha da peça a ser movida
	 * @param oy
	 *            Seria a origem da coluna da peça a ser movida
	 * @param dx
	 *            Seria o destino da linha da peça a ser movida
	 * @param dy
	 *            Seria o destino da coluna da peça a ser movida
	 * @return Se a função foi cumprida retorna 0. Caso a peça não possa se
	 *         movimentar ou alguma outra ocorrência negativa, retornara 1.
	 */

	public int mover(int ox, int oy, int dx, int dy) {
		// The destination must be a square whose row plus column is odd, e.g. (3,0) or (4,1).
		if ((dx % 2 == 0 && dy % 2 == 1) || (dx % 2 == 1 && dy % 2 == 0)) {
			// The origin must hold a piece, and that piece must belong to the player whose turn it
			// is.
			if (tabuleiro[ox][oy].isCor() == jogadorDaVez) {
				if (tabuleiro[dx][dy] == null) {
					// For a dama, dama() tries a capture and then a free diagonal slide. If it
					// fails, the move still goes through the capture search and the one-square
					// step below.
					if (tabuleiro[ox][oy].getDama() == true && dama(ox, oy, dx, dy) == true) {
						return 0;
					}
					if (percorrer(ox, oy, dx, dy) == true) {
						return 0;
					} else if (podemover == true) {
						podemover = false;
						return 1;
					} else {
						if (andar(ox, oy, dx, dy) == true) {
							// The turn passes here only for a plain step; after a capture,
							// casocomer passes it.
							jogadorDaVez = !jogadorDaVez;
							return 0;
						}
					}
				}
			}
		}
		return 1;
	}

	/**
	 * Andar uma casa
	 *
	 * @param ox
	 *            peça origem linha
	 * @param oy
	 *            peça origem coluna
	 * @param dx
	 *            peça destino linha
	 * @param dy
	 *            peça destino coluna
	 * @return true se andar uma casa
	 */

	public boolean andar(int ox, int oy, int dx, int dy) {
		// A plain step moves one column sideways and one row forward: white (isCor false) moves
		// towards row 7, black towards row 0.
		if (oy - dy == 1 || oy - dy == -1) {
			if (tabuleiro[ox][oy].isCor() == false && ox - dx == -1) {
				// Only the promotion flag is set; updating the board array is left to the caller.
				testaDama(ox, oy, dx, dy);

				return true;
			} else if (tabuleiro[ox][oy].isCor() == true && ox - dx == 1) {
				testaDama(ox, oy, dx, dy);
				return true;
			}
		}
		return false;
	}

	/**
	 * Pode comer uma peça?
	 *
	 * @param lin
	 *            peça origem linha
	 * @param col
	 *            peça origem coluna
	 * @return true se pode comer
	 */

	public boolean podeComer(int lin, int col) {
		// Only forward captures are checked, and the side to move is used rather than the piece's
		// colour. Black looks at rows lin-1 and lin-2, white at lin+1 and lin+2. For example,
		// black at (5,2) can capture a white piece at (4,1) when (3,0) is empty.
		if (jogadorDaVez) {
			if (lin - 2 >= 0 && col - 2 >= 0 && lin - 2 <= 7 && col - 2 <= 7) {
				if (tabuleiro[lin - 1][col - 1] != null) {
					if (tabuleiro[lin - 1][col - 1].isCor() == false && tabuleiro[lin - 2][col - 2] == null) {
						return true;
					}
				}
			}
			if (lin - 2 >= 0 && col + 2 >= 0 && lin - 2 <= 7 && col + 2 <= 7) {
				if (tabuleiro[lin - 1][col + 1] != null) {
					if (tabuleiro[lin - 1][col + 1].isCor() == false && tabuleiro[lin - 2][col + 2] == null) {
						return true;
					}
				}
			}
		} else {
			if (lin + 2 >= 0 && col - 2 >= 0 && lin + 2 <= 7 && col - 2 <= 7) {
				if (tabuleiro[lin + 1][col - 1] != null) {
					if (tabuleiro[lin + 1][col - 1].isCor() == true && tabuleiro[lin + 2][col - 2] == null) {
						return true;
					}
				}
			}
			if (lin + 2 >= 0 && col + 2 >= 0 && lin + 2 <= 7 && col + 2 <= 7) {
				if (tabuleiro[lin + 1][col + 1] != null) {
					if (tabuleiro[lin + 1][col + 1].isCor() == true && tabuleiro[lin + 2][col + 2] == null) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Pega todos os possiveis caminhos que pode chegar a uma ou mais pecas
	 * comendo as peças do oponente, e todas as pecas do oponente a serem
	 * comidas
	 *
	 * @return caminhocomer todos os possiveis caminhos
	 */
	public ArrayList<String> procurarTodosCaminhos() {
		// Each path string starts with the origin and adds ":" plus a two-digit square per jump,
		// e.g. "52", "52:30", "52:30:12". Captures build up the same way, as "41", then "4121".
		for (int lin = 0; lin < 8; lin++) {
			for (int col = 0; col < 8; col++) {
				if (tabuleiro[lin][col] != null) {
					if (tabuleiro[lin][col].isCor() == jogadorDaVez) {
						if (tabuleiro[lin][col].getDama() == true) {
							percorreCaminhoDama(lin, col, lin, col, lin + "" + col, "");
						} else {
							// A man starts a search only when it has a forward capture
							// (podeComer), but percorreCaminho then follows later jumps in all
							// four directions.
							if (podeComer(lin, col) == true) {
								percorreCaminho(lin, col, lin, col, lin + "" + col, "");
							}
						}
					}
				}
			}
		}
		// Resetting the flags keeps a half-cleared state from a dama search out of the next
		// search.
		diagonal[0] = false;
		diagonal[1] = false;
		diagonal[2] = false;
		diagonal[3] = false;
		// The collected list goes to the caller, and the field starts empty for the next search.
		// pecasComer is not cleared here; casocomer and dama clear it.
		ArrayList<String> copia = caminhos;
		caminhos = new ArrayList<String>();
		return copia;
	}

	/**
	 * Procura todos os possiveis caminhos que chegue ao destino
	 *
	 * @param antX
	 *            origem
	 * @param antY
	 *            origem
	 * @param xAtual
	 *            atual
	 * @param yAtual
	 *            atual
	 * @param anterior
	 *            linha anterior do caminho
	 * @param peca
	 *            adiciona pecas para um ArrayList pecasComer
	 */
	public void percorreCaminho(int antX, int antY, int xAtual, int yAtual, String anterior, String peca) {
		if (xAtual - 2 >= 0 && yAtual + 2 <= 7) {
			// The first test stops a jump straight back onto the square just left.
			if ((xAtual - 2 != antX || yAtual + 2 != antY) && tabuleiro[xAtual - 1][yAtual + 1] != null
					&& tabuleiro[xAtual - 2][yAtual + 2] == null
					&& tabuleiro[xAtual - 1][yAtual + 1].isCor() != jogadorDaVez) {
				String pecas = peca;
				// Captured pieces stay on the board during the search, so a piece already in this
				// capture list is not listed twice.
				if (!jaListada(peca, (xAtual - 1) + "" + (yAtual + 1))) {
					pecas = peca + "" + (xAtual - 1) + "" + (yAtual + 1);
					pecasComer.add(pecas);
				}
				// A leg already taken in this path is not repeated. This keeps the recursion from
				// circling a ring of pieces forever.
				if (!anterior.contains((xAtual) + "" + (yAtual) + ":" + (xAtual - 2) + "" + (yAtual + 2))) {
					String novo = anterior + ":" + (xAtual - 2) + "" + (yAtual + 2);
					caminhos.add(novo);
					percorreCaminho(xAtual, yAtual, xAtual - 2, yAtual + 2, novo, pecas);
				} else {
					System.err.println("teste  : " + (xAtual) + "" + (yAtual) + ":" + (xAtual - 2) + "" + (yAtual + 2));
					System.err.println("caminho: " + anterior);
				}
			}
		}
		if (xAtual + 2 <= 7 && yAtual + 2 <= 7) {
			if ((xAtual + 2 != antX || yAtual + 2 != antY) && tabuleiro[xAtual + 1][yAtual + 1] != null
					&& tabuleiro[xAtual + 2][yAtual + 2] == null
					&& tabuleiro[xAtual + 1][yAtual + 1].isCor() != jogadorDaVez) {
				String pecas = peca;
				if (!jaListada(peca, (xAtual + 1) + "" + (yAtual + 1))) {
					pecas = peca + "" + (xAtual + 1) + "" + (yAtual + 1);
					pecasComer.add(pecas);
				}
				if (!anterior.contains((xAtual) + "" + (yAtual) + ":" + (xAtual + 2) + "" + (yAtual + 2))) {
					String novo = anterior + ":" + (xAtual + 2) + "" + (yAtual + 2);
					caminhos.add(novo);
					percorreCaminho(xAtual, yAtual, xAtual + 2, yAtual + 2, novo, pecas);
				} else {
					System.err.println("teste  : " + (xAtual) + "" + (yAtual) + ":" + (xAtual + 2) + "" + (yAtual + 2));
					System.err.println("caminho: " + anterior);
				}
			}
		}
		if (xAtual - 2 >= 0 && yAtual - 2 >= 0) {
			if ((xAtual - 2 != antX || yAtual - 2 != antY) && tabuleiro[xAtual - 1][yAtual - 1] != null
					&& tabuleiro[xAtual - 2][yAtual - 2] == null
					&& tabuleiro[xAtual - 1][yAtual - 1].isCor() != jogadorDaVez) {
				String pecas = peca;
				if (!jaListada(peca, (xAtual - 1) + "" + (yAtual - 1))) {
					pecas = peca + "" + (xAtual - 1) + "" + (yAtual - 1);
					pecasComer.add(pecas);
				}
				if (!anterior.contains((xAtual) + "" + (yAtual) + ":" + (xAtual - 2) + "" + (yAtual - 2))) {
					String novo = anterior + ":" + (xAtual - 2) + "" + (yAtual - 2);
					caminhos.add(novo);
					percorreCaminho(xAtual, yAtual, xAtual - 2, yAtual - 2, novo, pecas);
				} else {
					System.err.println("teste  : " + (xAtual) + "" + (yAtual) + ":" + (xAtual - 2) + "" + (yAtual - 2));
					System.err.println("caminho: " + anterior);
				}
			}
		}
		if (xAtual + 2 <= 7 && yAtual - 2 >= 0) {
			if ((xAtual + 2 != antX || yAtual - 2 != antY) && tabuleiro[xAtual + 1][yAtual - 1] != null
					&& tabuleiro[xAtual + 2][yAtual - 2] == null
					&& tabuleiro[xAtual + 1][yAtual - 1].isCor() != jogadorDaVez) {
				String pecas = peca;
				if (!jaListada(peca, (xAtual + 1) + "" + (yAtual - 1))) {
					pecas = peca + "" + (xAtual + 1) + "" + (yAtual - 1);
					pecasComer.add(pecas);
				}
				if (!anterior.contains((xAtual) + "" + (yAtual) + ":" + (xAtual + 2) + "" + (yAtual - 2))) {
					String novo = anterior + ":" + (xAtual + 2) + "" + (yAtual - 2);
					caminhos.add(novo);
					percorreCaminho(xAtual, yAtual, xAtual + 2, yAtual - 2, novo, pecas);
				} else {
					System.err.println("teste  : " + (xAtual) + "" + (yAtual) + ":" + (xAtual + 2) + "" + (yAtual - 2));
					System.err.println("caminho: " + anterior);
				}
			}
		}
	}

	/**
	 * Metodo usado para separar caminhos para avancar para um movimento de
	 * comer uma peca. Se for necessario ir em varios lados, este metodo ira
	 * pegar o de maior tamanho
	 *
	 * @param ox
	 *            origem peca linha
	 * @param oy
	 *            origem peca coluna
	 * @param dx
	 *            destino peca linha
	 * @param dy
	 *            destino peca coluna
	 * @return true se o movimento comeu pecas do oponente
	 */
	public boolean percorrer(int ox, int oy, int dx, int dy) {
		ArrayList<String> caminhocomer = new ArrayList<String>();
		ArrayList<String> maior = new ArrayList<String>();
		ArrayList<String> pecasComerMaior = new ArrayList<String>();
		caminhocomer = procurarTodosCaminhos();
		// This must follow procurarTodosCaminhos, which fills pecasComer.
		pecasComerMaior = separarMaior(pecasComer);
		maior = separarMaior(caminhocomer);
		if (casocomer(ox, oy, dx, dy, maior, pecasComerMaior) == true) {
			return true;
		}
		return false;

	}

	/**
	 * Verifica se uma casa ja esta na lista de pecas a comer
	 *
	 * @param peca
	 *            lista de pecas a comer
	 * @param casa
	 *            linha e coluna da peca
	 * @return true se a casa ja esta na lista
	 */
	public boolean jaListada(String peca, String casa) {
		// The list holds two-digit squares back to back, so only even offsets start a square:
		// "4121" holds 41 and 21, not 12.
		for (int f = 0; f < peca.length(); f += 2) {
			if (peca.startsWith(casa, f)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Separando caminhos de tamanhos iguais
	 * 
	 * @param x
	 *            caminhocomer ou pecasComer
	 * @return maiores
	 */

	public ArrayList<String> separarMaior(ArrayList<String> x) {// escolher o de
		// maior tamanho
		int maior = -1;
		// Every string of the greatest length is kept. An empty input gives an empty list.
		ArrayList<String> maiores = new ArrayList<String>();

		for (String linha : x) {
			if (linha.length() > maior) {
				maiores = new ArrayList<String>();
				maiores.add(linha);
				maior = linha.length();
			} else if (linha.length() == maior) {
				maiores.add(linha);
			}
		}
		return maiores;
	}

	/**
	 * Funcionalidade para comer/movimentar em caso de comer
	 *
	 * @param ox
	 *            origem peca linha
	 * @param oy
	 *            origem peca coluna
	 * @param dx
	 *            destino peca linha
	 * @param dy
	 *            destino peca coluna
	 * @param pecasComer
	 *            copia
	 * @param maiores
	 *            copia
	 * @return true se puder mover e comer uma peca do oponente
	 */

	public boolean casocomer(int ox, int oy, int dx, int dy, ArrayList<String> maiores, ArrayList<String> pecasComer) {
		for (String caminho : maiores) {
			if (caminho != null) {
				// Any longest capture for the current player sets this, which makes mover refuse a
				// plain step. Taking a longest capture path is compulsory.
				podemover = true;
			}
			int tamanho = caminho.length();
			String origem = caminho.substring(0, 2);
			String destino = caminho.substring(tamanho - 2, tamanho);
			// The endpoints of every candidate are appended for drawing, e.g. "3012". They build
			// up across failed attempts and are cleared only after a capture is made.
			desenharDest += destino;
			desenharOrig += origem;// concatenando para desenhar os
			// destinos possiveis
			String desejoOrigem = ox + "" + oy;
			String desejoDestino = dx + "" + dy;
			// The move is accepted only when the chosen origin and destination match the first and
			// last squares of one of the longest paths. An intermediate landing square is not
			// accepted.
			if (origem.equals(desejoOrigem)) {// pegar destino da
				// peça escolhida para mover e o destino do
				// usuario
				if (destino.equals(desejoDestino)) {// comparando se destino
					// da peça escolhida eh igual o do usuario
					for (int t = 0; t < maiores.size(); t++) {
						if (caminho.equals(maiores.get(t))) {
							// The t-th longest path is paired with the t-th longest capture list.
							// This relies on percorreCaminho and percorreCaminhoDama filling
							// caminhos and pecasComer in the same order.
							String capturas = pecasComer.get(t);
							for (int f = 0; f < capturas.length(); f += 2) {
								// The capture list holds two-digit squares back to back, so "4123"
								// removes the pieces at (4,1) and (2,3). Rows and columns must
								// stay single digits, 0..7.
								int x = Integer.parseInt(capturas.substring(f, f + 1));
								int y = Integer.parseInt(capturas.substring(f + 1, f + 2));
								tabuleiro[x][y] = null;
							}
						}
					}
					// This must run before the turn flips, because testaDama picks the promotion
					// row from jogadorDaVez. The flag is set on the piece still at the origin,
					// since nothing in this class moves it to the destination.
					testaDama(ox, oy, dx, dy);
					jogadorDaVez = !jogadorDaVez;
					podemover = false;
					this.pecasComer = new ArrayList<String>();
					desenharDest = "";
					desenharOrig = "";
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Metodo para reconhecer se a peça chegou ao final do tabuleiro e torna-la
	 * uma DAMA. Funcao usada para o movimento normal.
	 *
	 * @param ox
	 *            origem peca linha
	 * @param oy
	 *            origem peca coluna
	 * @param dx
	 *            destino peca linha
	 * @param dy
	 *            destino peca coluna
	 */

	public void testaDama(int ox, int oy, int dx, int dy) {
		// Black is promoted on reaching row 0 and white on reaching row 7, judged by jogadorDaVez,
		// so this must run before the turn is switched.
		if (jogadorDaVez) {// preto
			if (dx == 0) {
				tabuleiro[ox][oy].setDama(true);
			}
		} else {// branco
			if (dx == 7) {
				tabuleiro[ox][oy].setDama(true);
			}
		}
	}

	/**
	 * Movimento de uma peca que ja eh DAMA, comendo pecas do oponente quando
	 * possivel.
	 *
	 * @param ox
	 *            origem peça linha
	 * @param oy
	 *            origem peça coluna
	 * @param dx
	 *            destino peça linha
	 * @param dy
	 *            destino peça coluna
	 * @return Retorna se a jogada da dama eh valida ou nao, e executa a acao de
	 *         mover.
	 */
	public boolean dama(int ox, int oy, int dx, int dy) {
		if (percorrer(ox, oy, dx, dy) == true) {
			return true;
		} else if (podemover == true) {
			podemover = false;
			// A capture exists but was not chosen, so the capture lists are dropped. mover then
			// repeats the search, which sets podemover again.
			pecasComer = new ArrayList<String>();
			return false;
		} else {
			if (andarDama(ox, oy, dx, dy) == true) {
				jogadorDaVez = !jogadorDaVez;
				pecasComer = new ArrayList<String>();
				return true;
			}
		}
		return false;
	}

	/**
	 * Verifica se uma DAMA pode andar diagonalmente em qualquer diagonal em
	 * qualquer quantidade de casas livres.
	 *
	 * @param ox
	 *            peça origem linha
	 * @param oy
	 *            peça origem coluna
	 * @param dx
	 *            peça destino linha
	 * @param dy
	 *            peça destino colunas
	 * @return retorna se a jogada eh valida ou nao.
	 */
	public boolean andarDama(int ox, int oy, int dx, int dy) {
		ArrayList<Integer> destdama1 = new ArrayList<Integer>();
		ArrayList<Integer> destdama2 = new ArrayList<Integer>();
		ArrayList<Integer> destdama3 = new ArrayList<Integer>();
		ArrayList<Integer> destdama4 = new ArrayList<Integer>();
		final int casas = 7;
		boolean diag1 = false;
		boolean diag2 = false;
		boolean diag3 = false;
		boolean diag4 = false;
		// k runs from 1 to 7. Each diagonal scan stops at the first occupied square, and off-board
		// squares are skipped without stopping it.
		for (int k = 1; k <= casas; k++) {
			if (diag1 == false) {
				if (ox + k >= 0 && oy + k >= 0 && ox + k <= 7 && oy + k <= 7) {
					if (tabuleiro[ox + k][oy + k] == null) {
						// Reachable squares are stored as flat row, column pairs; e.g. from (2,3)
						// this diagonal gives [3, 4, 4, 5, ...].
						destdama1.add(ox + k);
						destdama1.add(oy + k);
					} else {
						diag1 = true;
					}
				}
			}
			if (diag2 == false) {
				if (ox - k >= 0 && oy - k >= 0 && ox - k <= 7 && oy - k <= 7) {
					if (tabuleiro[ox - k][oy - k] == null) {
						destdama2.add(ox - k);
						destdama2.add(oy - k);
					} else {
						diag2 = true;
					}
				}
			}
			if (diag3 == false) {
				if (ox + k >= 0 && oy - k >= 0 && ox + k <= 7 && oy - k <= 7) {
					if (tabuleiro[ox + k][oy - k] == null) {
						destdama3.add(ox + k);
						destdama3.add(oy - k);
					} else {
						diag3 = true;
					}
				}
			}
			if (diag4 == false) {
				if (ox - k >= 0 && oy + k >= 0 && ox - k <= 7 && oy + k <= 7) {
					if (tabuleiro[ox - k][oy + k] == null) {
						destdama4.add(ox - k);
						destdama4.add(oy + k);
					} else {
						diag4 = true;
					}
				}
			}
		}
		for (int k = 0; k < destdama1.size(); k += 2) {
			if (dx == destdama1.get(k) && dy == destdama1.get(k + 1)) {
				return true;
			}
		}
		for (int k = 0; k < destdama2.size(); k += 2) {
			if (dx == destdama2.get(k) && dy == destdama2.get(k + 1)) {
				return true;
			}
		}
		for (int k = 0; k < destdama3.size(); k += 2) {
			if (dx == destdama3.get(k) && dy == destdama3.get(k + 1)) {
				return true;
			}
		}
		for (int k = 0; k < destdama4.size(); k += 2) {
			if (dx == destdama4.get(k) && dy == destdama4.get(k + 1)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Retorna String desenharDest com os verdadeiros destinos das pecas que
	 * estao sendo movimentadas.
	 */
	public String deseDest() {
		return desenharDest;
	}

	/**
	 * Retorna String desenharOrig com as verdadeiras origens de pecas que estao
	 * sendo movimentadas.
	 */
	public String deseOrig() {
		return desenharOrig;
	}

	/**
	 * Procura todos os possiveis caminhos de uma dama que chegue ao destino
	 * fazendo até mais de uma casa
	 *
	 * @param antX
	 *            origem
	 * @param antY
	 *            origem
	 * @param xAtual
	 *            atual
	 * @param yAtual
	 *            atual
	 * @param anterior
	 *            linha anterior do caminho
	 * @param peca
	 *            adiciona pecas para um ArrayList pecasComer
	 */
	public void percorreCaminhoDama(int antX, int antY, int xAtual, int yAtual, String anterior, String peca) {
		// For each distance i, an opponent piece i squares away with an empty square right behind
		// it can be jumped, landing at distance i+1. The first piece met on a line, captured or
		// not, blocks the farther squares of that line.
		boolean diag1 = false;
		boolean diag2 = false;
		boolean diag3 = false;
		boolean diag4 = false;
		for (int i = 1; i < 8; i++) {
			if (xAtual - (i + 1) >= 0 && yAtual + (i + 1) <= 7 && diag1 == false) {
				if ((xAtual - (i + 1) != antX || yAtual + (i + 1) != antY) && tabuleiro[xAtual - (i)][yAtual + (i)] != null
						&& tabuleiro[xAtual - (i + 1)][yAtual + (i + 1)] == null
						&& tabuleiro[xAtual - (i)][yAtual + (i)].isCor() != jogadorDaVez) {
					// The flags name the line in use: 0 and 3 for the (-row,+col)/(+row,-col)
					// diagonal, 1 and 2 for the other one. peçasjuntas reads and then clears them,
					// so they must be set just before the call.
					diagonal[3] = true;
					diagonal[0] = true;
					if (peçasjuntas(xAtual - (i), yAtual + (i), xAtual, yAtual) == true) {
						String pecas = peca;
						if (!jaListada(peca, (xAtual - i) + "" + (yAtual + i))) {
							pecas = peca + "" + (xAtual - i) + "" + (yAtual + i);
							pecasComer.add(pecas);
						}
						if (!anterior.contains((xAtual) + "" + (yAtual) + ":" + (xAtual - (i + 1)) + ""
								+ (yAtual + (i + 1)))) {
							String novo = anterior + ":" + (xAtual - (i + 1)) + "" + (yAtual + (i + 1));
							caminhos.add(novo);
							// The square just before the captured piece is passed as the previous
							// square, so the next level will not jump straight back over it.
							percorreCaminhoDama(xAtual - (i - 1), yAtual + (i - 1), xAtual - (i + 1), yAtual + (i + 1),
									novo, pecas);
						} else {
							System.err.println("teste  : " + (xAtual - (i - 1)) + "" + (yAtual + (i - 1)) + ":"
									+ (xAtual - (i + 1)) + "" + (yAtual + (i + 1)));
							System.err.println("caminho: " + anterior);
						}
					}

				}
				diag1 = tabuleiro[xAtual - (i)][yAtual + (i)] != null;
			}

			if (xAtual + (i + 1) <= 7 && yAtual + (i + 1) <= 7 && diag2 == false) {
				if ((xAtual + (i + 1) != antX || yAtual + (i + 1) != antY) && tabuleiro[xAtual + (i)][yAtual + (i)] != null
						&& tabuleiro[xAtual + (i + 1)][yAtual + (i + 1)] == null
						&& tabuleiro[xAtual + (i)][yAtual + (i)].isCor() != jogadorDaVez) {
					diagonal[2] = true;
					diagonal[1] = true;
					if (peçasjuntas(xAtual + (i), yAtual + (i), xAtual, yAtual) == true) {
						String pecas = peca;
						if (!jaListada(peca, (xAtual + i) + "" + (yAtual + i))) {
							pecas = peca + "" + (xAtual + i) + "" + (yAtual + i);
							pecasComer.add(pecas);
						}
						if (!anterior.contains(
								(xAtual) + "" + (yAtual) + ":" + (xAtual + (i + 1)) + "" + (yAtual + (i + 1)))) {
							String novo = anterior + ":" + (xAtual + (i + 1)) + "" + (yAtual + (i + 1));
							caminhos.add(novo);
							percorreCaminhoDama(xAtual + (i - 1), yAtual + (i - 1), xAtual + (i + 1), yAtual + (i + 1),
									novo, pecas);
						} else {
							System.err.println("teste  : " + (xAtual) + "" + (yAtual) + ":" + (xAtual + (i + 1)) + ""
									+ (yAtual + (i + 1)));
							System.err.println("caminho: " + anterior);
						}
					}
				}
				diag2 = tabuleiro[xAtual + (i)][yAtual + (i)] != null;
			}

			if (xAtual - (i + 1) >= 0 && yAtual - (i + 1) >= 0 && diag3 == false) {
				if ((xAtual - (i + 1) != antX || yAtual - (i + 1) != antY)
						&& tabuleiro[xAtual - (i)][yAtual - (i)] != null
						&& tabuleiro[xAtual - (i + 1)][yAtual - (i + 1)] == null
						&& tabuleiro[xAtual - (i)][yAtual - (i)].isCor() != jogadorDaVez) {
					diagonal[1] = true;
					diagonal[2] = true;
					if (peçasjuntas(xAtual - (i), yAtual - (i), xAtual, yAtual) == true) {
						String pecas = peca;
						if (!jaListada(peca, (xAtual - i) + "" + (yAtual - i))) {
							pecas = peca + "" + (xAtual - i) + "" + (yAtual - i);
							pecasComer.add(pecas);
						}
						if (!anterior.contains((xAtual) + "" + (yAtual) + ":" + (xAtual - (i + 1)) + ""
								+ (yAtual - (i + 1)))) {
							String novo = anterior + ":" + (xAtual - (i + 1)) + "" + (yAtual - (i + 1));
							caminhos.add(novo);
							percorreCaminhoDama(xAtual - (i - 1), yAtual - (i - 1), xAtual - (i + 1), yAtual - (i + 1),
									novo, pecas);
						} else {
							System.err.println("teste  : " + (xAtual) + "" + (yAtual) + ":" + (xAtual - (i + 1)) + ""
									+ (yAtual - (i + 1)));
							System.err.println("caminho: " + anterior);
						}
					}
				}
				diag3 = tabuleiro[xAtual - (i)][yAtual - (i)] != null;
			}

			if (xAtual + (i + 1) <= 7 && yAtual - (i + 1) >= 0 && diag4 == false) {
				if ((xAtual + (i + 1) != antX || yAtual - (i + 1) != antY)
						&& tabuleiro[xAtual + (i)][yAtual - (i)] != null
						&& tabuleiro[xAtual + (i + 1)][yAtual - (i + 1)] == null
						&& tabuleiro[xAtual + (i)][yAtual - (i)].isCor() != jogadorDaVez) {
					diagonal[3] = true;
					diagonal[0] = true;
					if (peçasjuntas(xAtual + (i), yAtual - (i), xAtual, yAtual) == true) {
						String pecas = peca;
						if (!jaListada(peca, (xAtual + i) + "" + (yAtual - i))) {
							pecas = peca + "" + (xAtual + i) + "" + (yAtual - i);
							pecasComer.add(pecas);
						}
						if (!anterior.contains(
								(xAtual) + "" + (yAtual) + ":" + (xAtual + (i + 1)) + "" + (yAtual - (i + 1)))) {
							String novo = anterior + ":" + (xAtual + (i + 1)) + "" + (yAtual - (i + 1));
							caminhos.add(novo);
							percorreCaminhoDama(xAtual + (i - 1), yAtual - (i - 1), xAtual + (i + 1), yAtual - (i + 1),
									novo, pecas);
						} else {
							System.err.println("teste  : " + (xAtual) + "" + (yAtual) + ":" + (xAtual + (i + 1)) + ""
									+ (yAtual - (i + 1)));
							System.err.println("caminho: " + anterior);
						}
					}
				}
				diag4 = tabuleiro[xAtual + (i)][yAtual - (i)] != null;
			}
		}
	}

	/**
	 * Verifica se entre as pecas percorridas no caminho os inimigos estao
	 * juntos ou possuem uma vaga casa entre elas.
	 *
	 * @param x
	 *            peça origem linha da dama
	 * @param y
	 *            peça origem coluna da dama
	 * @param p
	 *            peça origem linha do caminho
	 * @param q
	 *            peça origem coluna do caminho
	 * @return Retorna true se nao tiver espaco entre duas pecas inimigas
	 *         adjacentes no caminho, caso contrario nao podera ser percorrido e os destinos nao estara no ArrayList caminhos.
	 */

	public boolean peçasjuntas(int x, int y, int p, int q) {
		// x, y is the piece to be captured and p, q is the dama's square. The capture is refused
		// when a square next to the target on the same line, other than the dama's own square,
		// holds another opponent piece. Two adjacent opponents cannot be jumped together.
		if (diagonal[3] == true) {
			if (x + 2 <= 7 && y - 2 >= 0) {
				if (tabuleiro[x + (1)][y - (1)] != null) {
					if (tabuleiro[x + (1)][y - (1)].isCor() != jogadorDaVez) {
						if (x + (1) != p || y - (1) != q) {
							diagonal[0] = false;
							diagonal[3] = false;
							return false;
						}
					}
				}
			}
		}
		if (diagonal[2] == true) {
			if (x - 2 >= 0 && y - 2 >= 0) {
				if (tabuleiro[x - (1)][y - (1)] != null) {
					if (tabuleiro[x - (1)][y - (1)].isCor() != jogadorDaVez) {
						if (x - (1) != p || y - (1) != q) {
							diagonal[2] = false;
							diagonal[1] = false;
							return false;
						}
					}
				}
			}
		}
		if (diagonal[1] == true) {
			if (x + 2 <= 7 && y + 2 <= 7) {
				if (tabuleiro[x + (1)][y + (1)] != null) {
					if (tabuleiro[x + (1)][y + (1)].isCor() != jogadorDaVez) {
						if (x + (1) != p || y + (1) != q) {
							diagonal[1] = false;
							diagonal[2] = false;
							return false;
						}
					}
				}
			}
		}
		if (diagonal[0] == true) {
			if (x - 2 >= 0 && y + 2 <= 7) {
				if (tabuleiro[x - (1)][y + (1)] != null) {
					if (tabuleiro[x - (1)][y + (1)].isCor() != jogadorDaVez) {
						if (x - (1) != p || y + (1) != q) {
							diagonal[0] = false;
							diagonal[3] = false;
							return false;
						}
					}
				}
			}
		}
		// All flags are cleared on success; on refusal, only the pair for that line is cleared.
		diagonal[0] = false;
		diagonal[3] = false;
		diagonal[1] = false;
		diagonal[2] = false;
		return true;
	}
}
